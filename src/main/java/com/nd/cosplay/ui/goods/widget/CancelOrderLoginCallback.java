/*
 * Last step of the cancel chain: once login completes, it reaches back through the dialog callback
 * and its click listener to cancel the order.
 */
package com.nd.cosplay.ui.goods.widget;

import com.nd.cosplay.session.LoginCallback;

class CancelOrderLoginCallback implements LoginCallback{
    final ConfirmDialogCallback parent;

    CancelOrderLoginCallback(ConfirmDialogCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete() {
        parent.owner.view.cancelOrder();
    }
}
