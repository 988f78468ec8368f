/*
 * Gson TypeToken that captures GoodsConcreteData for deserializing; the stored activity is only
 * held, not read here.
 */
package com.nd.cosplay.ui.goods;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsConcreteData;

class GoodsConcreteDataToken extends TypeToken<GoodsConcreteData> {

    final GoodsConcreteMainActivity activity;

    GoodsConcreteDataToken(GoodsConcreteMainActivity activity) {
        this.activity = activity;
    }
}
