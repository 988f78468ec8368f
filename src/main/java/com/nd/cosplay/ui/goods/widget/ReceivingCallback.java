/*
 * Login callback that, once login completes, asks the receiving view held by the logistics click
 * listener to confirm receipt.
 */
package com.nd.cosplay.ui.goods.widget;

import com.nd.cosplay.session.LoginCallback;

class ReceivingCallback implements LoginCallback{
    final ViewLogisticsClickListener owner;

    ReceivingCallback(ViewLogisticsClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        owner.receivingView.confirmReceive();
    }
}
