/*
 * Opens the detail screen of the order that owns a tapped goods line. The parent is the nested
 * goods list, whose tag bindOrder sets to the order index, so the goods position pos is not used.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.nd.cosplay.ui.goods.config.ShoppingOrder;
import com.nd.cosplay.ui.goods.order.GoodsOrderDetailActivity;

/**
 * 订单商品列表项点击事件处理类
 */
class GoodsOrderTagClickListener implements AdapterView.OnItemClickListener {
    final GoodsOrderListAdapter owner;

    GoodsOrderTagClickListener(GoodsOrderListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        int index = (Integer) parent.getTag();
        ShoppingOrder order = owner.getItem(index);
        GoodsOrderDetailActivity.startActivity(owner.getContext(), order);
    }
}
