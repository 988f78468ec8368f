/*
 * Maps a ListView row click to an entry and makes that entry the default through
 * GoodsOrderAdapter.selectItem.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.nd.cosplay.ui.goods.order.GoodsOrderAddressInfo;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsOrderAdapter adapter;
    OrderItemClickListener(GoodsOrderAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter.getCount() == 0) {
            return;
        }
        // ListView positions count header views first, so with 1 header a click at position 3
        // selects entry 2; a click on a header gives a negative index and is dropped.
        position -= adapter.listView.getHeaderViewsCount();
        if (position >= 0) {
            GoodsOrderAddressInfo item = adapter.getItem(position);
            adapter.selectItem(item.getId());
        }
    }
}
