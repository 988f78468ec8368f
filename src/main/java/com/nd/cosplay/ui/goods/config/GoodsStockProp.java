/*
 * Maps one stock option: its id, a value string, a quantity held as a long, and cost and market
 * prices as floats. It is read-only, keys not declared here are skipped by Gson, and missing
 * numbers read as 0.
 */
package com.nd.cosplay.ui.goods.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoodsStockProp implements Serializable {
    private static final long serialVersionUID = 6639463226883999118L;
    @SerializedName("AutoId")
    private long autoId;
    @SerializedName("Value")
    private String value;
    @SerializedName("StockQuantity")
    private long stockQuantity;
    @SerializedName("CostPrice")
    private float costPrice;
    @SerializedName("MarketPrice")
    private float marketPrice;

    public long getAutoId() {
        return autoId;
    }

    public String getValue() {
        return value;
    }

    public long getStockQuantity() {
        return stockQuantity;
    }

    public float getCostPrice() {
        return costPrice;
    }

    public float getMarketPrice() {
        return marketPrice;
    }

}
