/*
 * Adds the Orders array, parsed as ShoppingOrder objects, to the fields BaseListInfo maps; null
 * when the key is absent.
 */
package com.nd.cosplay.ui.goods.config;

import com.google.gson.annotations.SerializedName;
import com.nd.cosplay.ui.social.webapi.jsondata.BaseListInfo;

import java.util.List;

public class ShoppingOrderListInfo extends BaseListInfo {
    private static final long serialVersionUID = -34798867322657077L;
    @SerializedName("Orders")
    private List<ShoppingOrder> orders;

    public List<ShoppingOrder> getOrders() {
        return orders;
    }
}
