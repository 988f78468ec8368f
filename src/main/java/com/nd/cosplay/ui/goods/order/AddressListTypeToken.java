/*
 * TypeToken subclass whose getType() gives Gson the GoodsAddressJsonData type for
 * AddressListResponseHandler; the handler field is only stored.
 */
package com.nd.cosplay.ui.goods.order;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsAddressJsonData;

class AddressListTypeToken extends TypeToken<GoodsAddressJsonData> {

    final AddressListResponseHandler handler;

    AddressListTypeToken(AddressListResponseHandler responseHandler) {
        this.handler = responseHandler;
    }
}
