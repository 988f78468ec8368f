/*
 * Gson type token for PayInfoResponse; GoodsOrderResponseCallback calls getType() on it to parse a
 * successful pay-request reply.
 */
package com.nd.cosplay.ui.goods.order;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.goods.config.PayInfoResponse;

class ConfirmOrderResponseType extends TypeToken<PayInfoResponse> {

    final GoodsOrderResponseCallback outer;

    ConfirmOrderResponseType(GoodsOrderResponseCallback outer) {
        this.outer = outer;
    }
}
