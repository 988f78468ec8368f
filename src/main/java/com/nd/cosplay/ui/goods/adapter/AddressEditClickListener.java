/*
 * Forwards a click on an address row to the owning GoodsAddressAdapter, which reads the row's
 * position tag and acts on it.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.view.View;

class AddressEditClickListener implements View.OnClickListener {
    final GoodsAddressAdapter adapter;

    AddressEditClickListener(GoodsAddressAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.handleAddressClick(v);
    }
}
