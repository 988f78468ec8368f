/*
 * Gson TypeToken subclass whose getType() yields GoodsListJsonData for parsing; it also holds a
 * reference to its fragment.
 */
package com.nd.cosplay.ui.goods;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsListJsonData;

class GoodsListByTypeTypeToken extends TypeToken<GoodsListJsonData> {
    final GoodsListByTypeFragment fragment;

    GoodsListByTypeTypeToken(GoodsListByTypeFragment fragment) {
        this.fragment = fragment;
    }
}
