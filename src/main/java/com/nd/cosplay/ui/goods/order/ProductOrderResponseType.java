/*
 * Gson type token for ShoppingOrderPayInfoResponse, used by GoodsOrderResponseCallback to parse a
 * successful reply to the cancel request code.
 */
package com.nd.cosplay.ui.goods.order;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.goods.config.ShoppingOrderPayInfoResponse;

class ProductOrderResponseType extends TypeToken<ShoppingOrderPayInfoResponse> {

    final GoodsOrderResponseCallback outer;

    ProductOrderResponseType(GoodsOrderResponseCallback outer) {
        this.outer = outer;
    }
}
