/*
 * Login callback given to the error handler; on completion it sends the confirm-receipt request
 * again through the receiving view.
 */
package com.nd.cosplay.ui.goods.widget;

import com.nd.cosplay.session.LoginCallback;

class ConfirmReceiveRetryCallback implements LoginCallback {
    final ConfirmReceiveResponseHandler parent;

    ConfirmReceiveRetryCallback(ConfirmReceiveResponseHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete() {
        parent.view.confirmReceive();
    }
}
