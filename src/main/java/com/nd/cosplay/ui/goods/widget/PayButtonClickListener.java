/*
 * Starts payment for the paying view's order: the click requires login, and PayInfoLoginCallback
 * then requests the order's pay info.
 */
package com.nd.cosplay.ui.goods.widget;

import android.view.View;

import com.nd.cosplay.session.LoginGate;

class PayButtonClickListener implements View.OnClickListener{
    final GoodsOrderPayingView view;

    PayButtonClickListener(GoodsOrderPayingView view){
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        LoginGate.requireLogin(view.getContext(), new PayInfoLoginCallback(this));
    }
}
