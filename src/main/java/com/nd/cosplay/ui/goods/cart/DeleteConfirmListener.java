/*
 * Callback passed to the shared response handler after a failed delete; on completion it runs the
 * delete again for the items still selected in the cart fragment.
 */
package com.nd.cosplay.ui.goods.cart;

import com.nd.cosplay.session.LoginCallback;

class DeleteConfirmListener implements LoginCallback {
    final CartResponseListener responseListener;

    DeleteConfirmListener(CartResponseListener cartResponseListener){
        responseListener = cartResponseListener;
    }

    @Override
    public void onComplete() {
        responseListener.fragment.deleteSelected();
    }
}
