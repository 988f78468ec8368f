/*
 * Adds the Shopping array, parsed as ShopGoods lines, to the fields BaseListInfo maps; null when
 * the key is absent.
 */
package com.nd.cosplay.ui.goods.config;

import com.google.gson.annotations.SerializedName;
import com.nd.cosplay.ui.social.webapi.jsondata.BaseListInfo;

import java.util.List;

public class ShopGoodsListInfo extends BaseListInfo {
    private static final long serialVersionUID = -6411827485575154304L;
    @SerializedName("Shopping")
    private List<ShopGoods> shopGoods;

    public List<ShopGoods> getShopGoods() {
        return shopGoods;
    }
}
