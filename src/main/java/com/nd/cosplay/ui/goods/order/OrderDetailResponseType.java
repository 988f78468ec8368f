/*
 * Gson type token for ShoppingOrderResponse, used by GoodsOrderResponseCallback to parse the
 * refund request code's order-detail reply.
 */
package com.nd.cosplay.ui.goods.order;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.goods.config.ShoppingOrderResponse;

/**
 * 获取订单详情
 *
 */
class OrderDetailResponseType extends TypeToken<ShoppingOrderResponse> {

    final GoodsOrderResponseCallback outer;

    OrderDetailResponseType(GoodsOrderResponseCallback outer) {
        this.outer = outer;
    }
}
