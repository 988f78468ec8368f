/*
 * Gson type token for ShoppingOrderPayInfoResponse, used by GoodsOrderResponseCallback to parse a
 * successful create-order reply.
 */
package com.nd.cosplay.ui.goods.order;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.goods.config.ShoppingOrderPayInfoResponse;

class PaymentResponseType extends TypeToken<ShoppingOrderPayInfoResponse> {

    final GoodsOrderResponseCallback outer;

    PaymentResponseType(GoodsOrderResponseCallback outer) {
        this.outer = outer;
    }
}
