package com.nd.cosplay.ui.goods.adapter;

/**
 * 订单回调接口
 */
public interface GoodsOrderCallback {
}
