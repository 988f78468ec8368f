/*
 * TypeToken subclass whose getType() gives Gson the ShoppingOrderListResponse type; the fragment
 * field is stored but not read here.
 */
package com.nd.cosplay.ui.goods.order;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.goods.config.ShoppingOrderListResponse;

class GoodsOrderListTypeToken extends TypeToken<ShoppingOrderListResponse> {

    final GoodsOrderBaseFragment fragment;

    GoodsOrderListTypeToken(GoodsOrderBaseFragment fragment) {
        this.fragment = fragment;
    }
}
