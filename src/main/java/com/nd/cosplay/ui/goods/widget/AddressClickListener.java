/*
 * Forwards every click to the delivery address view's onAddressClick, whatever view was actually
 * clicked.
 */
package com.nd.cosplay.ui.goods.widget;

import android.view.View;

class AddressClickListener implements View.OnClickListener{
    final GoodsOrderDeliveryAddressView view;

    AddressClickListener(GoodsOrderDeliveryAddressView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.onAddressClick();
    }
}
