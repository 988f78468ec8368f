/*
 * Forwards clicks to GoodsAddressAdapter.handleAddressClick, but only when the clicked view is the
 * check badge or the row container; clicks on any other view are ignored.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.view.View;

import com.nd.cosplay.R;

class AddressItemClickListener implements View.OnClickListener {
    final GoodsAddressAdapter adapter;

    AddressItemClickListener(GoodsAddressAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.check_badge || v.getId() == R.id.container) {
            adapter.handleAddressClick(v);
        }
    }
}
