/*
 * Gson TypeToken that captures GoodsAddressJsonData for deserializing; the stored fragment is only
 * held, not read here.
 */
package com.nd.cosplay.ui.goods;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsAddressJsonData;

class GoodsAddressJsonDataToken extends TypeToken<GoodsAddressJsonData> {

    final GoodsAddressListFragment fragment;

    GoodsAddressJsonDataToken(GoodsAddressListFragment fragment) {
        this.fragment = fragment;
    }
}
