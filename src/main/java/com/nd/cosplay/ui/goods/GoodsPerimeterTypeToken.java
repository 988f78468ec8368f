/*
 * Gson TypeToken whose getType() gives GoodsListJsonData for parsing goods list JSON; it keeps a
 * reference to its perimeter fragment.
 */
package com.nd.cosplay.ui.goods;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsListJsonData;

class GoodsPerimeterTypeToken extends TypeToken<GoodsListJsonData>  {
    final GoodsMallPerimeterFragment fragment;

    GoodsPerimeterTypeToken(GoodsMallPerimeterFragment fragment) {
        this.fragment = fragment;
    }
}
