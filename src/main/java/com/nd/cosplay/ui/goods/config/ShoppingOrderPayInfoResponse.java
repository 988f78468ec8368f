/*
 * Binds BaseParseFromJson to ShoppingOrderPayInfo and adds only a serialVersionUID.
 */
package com.nd.cosplay.ui.goods.config;

import com.nd.cosplay.ui.social.webapi.jsondata.BaseParseFromJson;

public class ShoppingOrderPayInfoResponse extends BaseParseFromJson<ShoppingOrderPayInfo> {
    private static final long serialVersionUID = 5082645013971810163L;
}
