/*
 * Gson TypeToken subclass naming GoodsListJsonData as the type a goods search JSON reply is parsed
 * into.
 */
package com.nd.cosplay.ui.goods;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsListJsonData;

class SearchGoodsTypeToken extends TypeToken<GoodsListJsonData> {
    final SearchGoodsFragment searchFragment;

    SearchGoodsTypeToken(SearchGoodsFragment fragment) {
        this.searchFragment = fragment;
    }
}
