/*
 * TypeToken subclass that gives Gson the ShoppingOrderResponse type; the handler field is only
 * stored.
 */
package com.nd.cosplay.ui.goods.order;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.goods.config.ShoppingOrderResponse;

class OrderDetailTypeToken extends TypeToken<ShoppingOrderResponse> {
    final OrderDetailResponseHandler handler;

    OrderDetailTypeToken(OrderDetailResponseHandler handler) {
        this.handler = handler;
    }
}
