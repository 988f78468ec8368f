/*
 * Binds BaseParseFromJson to ShopGoodsListInfo and adds only a serialVersionUID.
 */
package com.nd.cosplay.ui.goods.config;

import com.nd.cosplay.ui.social.webapi.jsondata.BaseParseFromJson;

public class ShopGoodsListResponse extends BaseParseFromJson<ShopGoodsListInfo> {
    private static final long serialVersionUID = 41680617559272646L;
}
