/*
 * Opens the order detail screen for a tapped order row, skipping an empty list and header rows.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.nd.cosplay.ui.goods.config.ShoppingOrder;
import com.nd.cosplay.ui.goods.order.GoodsOrderDetailActivity;

/**
 * 购物单项目点击事件
 */
class GoodsOrderItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsOrderListAdapter owner;

    GoodsOrderItemClickListener(GoodsOrderListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Check list data
        if (owner.getCount() == 0) {
            return;
        }

        // Check position
        if (position - owner.listView.getHeaderViewsCount() >= 0) {
            ShoppingOrder order = owner.getItem(position - owner.listView.getHeaderViewsCount());
            GoodsOrderDetailActivity.startActivity(owner.getContext(), order);
        }
    }
}
