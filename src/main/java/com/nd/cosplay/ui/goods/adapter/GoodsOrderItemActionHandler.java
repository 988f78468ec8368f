/*
 * Opens the order detail screen when an action fires on a goods line inside an order. The order
 * index is read from the view's plain tag, and the which argument is not used.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.view.View;

import com.nd.cosplay.ui.goods.config.ShoppingOrder;
import com.nd.cosplay.ui.goods.order.GoodsOrderDetailActivity;

/**
 * 订单商品操作事件处理类
 */
class GoodsOrderItemActionHandler implements OnGoodsActionListener {
    final GoodsOrderListAdapter owner;

    GoodsOrderItemActionHandler(GoodsOrderListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onGoodsAction(View view, int which) {
        int index = (Integer) view.getTag();
        ShoppingOrder order = owner.getItem(index);
        GoodsOrderDetailActivity.startActivity(owner.getContext(), order);
    }
}
