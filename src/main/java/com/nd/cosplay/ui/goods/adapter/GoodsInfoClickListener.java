/*
 * Turns a click on a row's info view into GoodsListAdapter.handleItemClick, reading the row
 * position from the Integer tag that GoodsListAdapter puts on that view.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.view.View;

import com.nd.cosplay.ui.goods.widget.OnViewClickListener;

class GoodsInfoClickListener implements OnViewClickListener {
    final GoodsListAdapter adapter;
    GoodsInfoClickListener(GoodsListAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onViewClick(View v) {
        int position = (Integer) v.getTag();
        adapter.handleItemClick(position);
    }
}
