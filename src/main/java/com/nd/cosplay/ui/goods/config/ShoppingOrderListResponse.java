/*
 * Binds BaseParseFromJson to ShoppingOrderListInfo and adds only a serialVersionUID.
 */
package com.nd.cosplay.ui.goods.config;

import com.nd.cosplay.ui.social.webapi.jsondata.BaseParseFromJson;

public class ShoppingOrderListResponse extends BaseParseFromJson<ShoppingOrderListInfo> {
    private static final long serialVersionUID = 734049227155298684L;
}
