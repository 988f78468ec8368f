package com.nd.cosplay.ui.goods.adapter;

import android.widget.ImageView;

import com.nd.cosplay.ui.common.NestedChildListView;
import com.nd.cosplay.ui.goods.widget.GoodsOrderCommentingView;
import com.nd.cosplay.ui.goods.widget.GoodsOrderDeliveringView;
import com.nd.cosplay.ui.goods.widget.GoodsOrderPayingView;
import com.nd.cosplay.ui.goods.widget.GoodsOrderReceivingView;
import com.nd.cosplay.ui.goods.widget.GoodsOrderTotalView;

/**
 * 商城订单视图持有者
 */
class GoodsOrderViewHolder {
    /**
     * 商品列表
     **/
    public NestedChildListView childList;

    /**
     * 商城订单总汇视图
     **/
    public GoodsOrderTotalView totalView;

    /**
     * 商城订单支付视图
     **/
    public GoodsOrderPayingView payingView;

    /**
     * 商城订单送货视图
     **/
    public GoodsOrderDeliveringView deliveringView;

    /**
     * 商城订单收货视图
     **/
    public GoodsOrderReceivingView receivingView;

    /**
     * 商城订单评论视图
     **/
    public GoodsOrderCommentingView commentingView;

    /**
     * 商品图片
     **/
    public ImageView photoView;
}
