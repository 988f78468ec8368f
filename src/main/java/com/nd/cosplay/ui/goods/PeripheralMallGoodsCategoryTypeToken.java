/*
 * Gson TypeToken subclass naming GoodsCategoryListData as the target type for the goods list
 * fragment's category JSON.
 */
package com.nd.cosplay.ui.goods;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsCategoryListData;

class PeripheralMallGoodsCategoryTypeToken extends TypeToken<GoodsCategoryListData> {
    final PeripheralMallGoodsListFragment fragment;

    PeripheralMallGoodsCategoryTypeToken(PeripheralMallGoodsListFragment fragment) {
        this.fragment = fragment;
    }
}
