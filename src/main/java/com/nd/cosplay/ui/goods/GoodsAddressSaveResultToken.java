/*
 * Gson TypeToken that captures GoodsAddressSaveResult for deserializing; the stored activity is
 * only held, not read here.
 */
package com.nd.cosplay.ui.goods;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsAddressSaveResult;

class GoodsAddressSaveResultToken extends TypeToken<GoodsAddressSaveResult> {

    final GoodsAddressEditActivity activity;

    GoodsAddressSaveResultToken(GoodsAddressEditActivity activity) {
        this.activity = activity;
    }
}
