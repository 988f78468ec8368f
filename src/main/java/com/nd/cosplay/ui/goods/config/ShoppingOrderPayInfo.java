/*
 * Pairs an order id with its PayInfo string, both read-only and filled from JSON; it differs from
 * PayInfoData only by also carrying ShoppingOrderId.
 */
package com.nd.cosplay.ui.goods.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShoppingOrderPayInfo implements Serializable {
    private static final long serialVersionUID = 1521401341750569586L;
    @SerializedName("ShoppingOrderId")
    private long shoppingOrderId;
    @SerializedName("PayInfo")
    private String payInfo;

    public String getPayInfo() {
        return payInfo;
    }

    public long getShoppingOrderId() {
        return shoppingOrderId;
    }
}
