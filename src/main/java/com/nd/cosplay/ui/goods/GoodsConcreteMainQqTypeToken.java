/*
 * Gson TypeToken that captures ParamListInfo for deserializing; the stored owner listener is only
 * held, not read here.
 */
package com.nd.cosplay.ui.goods;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.goods.config.ParamListInfo;

class GoodsConcreteMainQqTypeToken extends TypeToken<ParamListInfo> {

    final GoodsConcreteMainQqResponseListener owner;

    GoodsConcreteMainQqTypeToken(GoodsConcreteMainQqResponseListener owner) {


        this.owner = owner;
    }


}
