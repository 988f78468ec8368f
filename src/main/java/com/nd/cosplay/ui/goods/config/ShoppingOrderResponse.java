/*
 * Binds BaseParseFromJson to a single ShoppingOrder and adds only a serialVersionUID.
 */
package com.nd.cosplay.ui.goods.config;

import com.nd.cosplay.ui.social.webapi.jsondata.BaseParseFromJson;

public class ShoppingOrderResponse extends BaseParseFromJson<ShoppingOrder> {
    private static final long serialVersionUID = -837040751781820773L;
}
