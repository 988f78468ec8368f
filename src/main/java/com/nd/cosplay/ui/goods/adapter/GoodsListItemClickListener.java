/*
 * Relays list item clicks to GoodsListAdapter.handleItemClick and ignores clicks while the adapter
 * is empty; unlike OrderItemClickListener it does not subtract header views from the position.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.view.View;
import android.widget.AdapterView;

class GoodsListItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsListAdapter adapter;
    GoodsListItemClickListener(GoodsListAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter.getCount() == 0) {
            return;
        }
        adapter.handleItemClick(position);
    }
}
