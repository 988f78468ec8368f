/*
 * Gson TypeToken that gives GoodsListJsonData as the target type for parsing; it holds a perimeter
 * search fragment.
 */
package com.nd.cosplay.ui.goods;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsListJsonData;

class PerimeterSearchTypeToken extends TypeToken<GoodsListJsonData> {
    final GoodsMallPerimeterSearchFragment fragment;

    PerimeterSearchTypeToken(GoodsMallPerimeterSearchFragment fragment) {
        this.fragment = fragment;
    }
}
