/*
 * When onComplete fires, calls requestData on the fragment held by the AddressListResponseHandler
 * that created it, retrying the address-list request.
 */
package com.nd.cosplay.ui.goods.order;

import com.nd.cosplay.session.LoginCallback;

class AddressRetryListener implements LoginCallback {
    final AddressListResponseHandler handler;

    AddressRetryListener(AddressListResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onComplete() {
        handler.fragment.requestData();
    }
}
