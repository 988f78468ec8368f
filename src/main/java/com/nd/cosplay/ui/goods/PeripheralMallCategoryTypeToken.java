/*
 * Gson TypeToken subclass naming GoodsCategoryListData as the type a mall category JSON reply is
 * parsed into.
 */
package com.nd.cosplay.ui.goods;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsCategoryListData;

class PeripheralMallCategoryTypeToken extends TypeToken<GoodsCategoryListData> {
    final PeripheralMallFragment fragment;

    PeripheralMallCategoryTypeToken(PeripheralMallFragment fragment) {
        this.fragment = fragment;
    }
}
