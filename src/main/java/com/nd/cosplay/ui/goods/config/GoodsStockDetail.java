/*
 * Gathers one item's stock data from a reply: its AutoId and Version plus lists of GoodsStock,
 * GoodsStockProp and DynamicPropValue, each bound to its own JSON key. Only getters exist, and any
 * list whose key is absent stays null rather than empty, so callers check before iterating.
 */
package com.nd.cosplay.ui.goods.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GoodsStockDetail implements Serializable {
    private static final long serialVersionUID = -2415478248342640561L;
    @SerializedName("AutoId")
    private long autoId;
    @SerializedName("Version")
    private int version;
    @SerializedName("StockData")
    private List<GoodsStock> stockData;
    @SerializedName("GoodsStockProp")
    private List<GoodsStockProp> goodsStockProps;
    @SerializedName("GoodsDynamicPropValue")
    private List<DynamicPropValue> dynamicPropValues;


    public long getAutoId() {
        return autoId;
    }

    public int getVersion() {
        return version;
    }

    public List<GoodsStock> getStockData() {
        return stockData;
    }

    public List<GoodsStockProp> getGoodsStockProps() {
        return goodsStockProps;
    }

    public List<DynamicPropValue> getDynamicPropValues() {
        return dynamicPropValues;
    }

}
