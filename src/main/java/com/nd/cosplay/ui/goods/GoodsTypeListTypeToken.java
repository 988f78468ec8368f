/*
 * Gson TypeToken subclass whose type is GoodsDiyResponse, for parsing a JSON reply into that
 * class.
 */
package com.nd.cosplay.ui.goods;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.goods.config.GoodsDiyResponse;

class GoodsTypeListTypeToken extends TypeToken<GoodsDiyResponse> {
    final GoodsTypeSelectActivity activity;

    GoodsTypeListTypeToken(GoodsTypeSelectActivity activity) {
        this.activity = activity;
    }
}
