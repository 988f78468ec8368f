/*
 * Gson type token that captures GoodsListJsonData and keeps a reference to its goods list
 * fragment.
 */
package com.nd.cosplay.ui.goods;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsListJsonData;

class GoodsListTypeToken extends TypeToken<GoodsListJsonData> {
    final GoodsListFragment fragment;

    GoodsListTypeToken(GoodsListFragment fragment) {
        this.fragment = fragment;
    }
}
