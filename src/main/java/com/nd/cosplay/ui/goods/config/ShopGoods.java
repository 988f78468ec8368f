/*
 * Represents one goods line parsed from JSON: goods id, name, status and picture, the chosen stock
 * option with its value strings, quantity and cost and market prices, a list of GoodsDiyElement,
 * and int DIY, version and status values. Two unmapped booleans hold selection and the price mode.
 * getPrice returns marketPrice either as is or split across shopQuantity, and
 * ShoppingOrder.setSelected is what switches that mode for each line of an order.
 */
package com.nd.cosplay.ui.goods.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShopGoods implements Serializable {
    private static final long serialVersionUID = -1405257742735391512L;
    @SerializedName("AutoId")
    private long autoId;
    @SerializedName("GoodsId")
    private long goodsId;
    @SerializedName("GoodsName")
    private String goodsName;
    @SerializedName("GoodsStatus")
    private int goodsStatus;
    @SerializedName("GoodsPic")
    private String goodsPic;

    @SerializedName("StockPropId")
    private long stockPropId;
    @SerializedName("Value")
    private String value;
    @SerializedName("CnValue")
    private String cnValue;
    @SerializedName("ShopQuantity")
    private int shopQuantity;
    @SerializedName("CostPrice")
    private float costPrice;
    @SerializedName("MarketPrice")
    private float marketPrice;

    /**
     * Uses the same GoodsDIY key and element type as GoodsDiyList, so the same JSON array shape
     * fills both; it stays null when the key is absent.
     */
    @SerializedName("GoodsDIY")
    private List<GoodsDiyElement> goodsDiy;

    @SerializedName("IsDiy")
    private int isDiy;
    @SerializedName("Version")
    private int version;
    /**
     * Status and GoodsStatus are separate JSON keys with separate fields, and nothing here keeps
     * them in step.
     */
    @SerializedName("Status")
    private int status;

    private boolean selected = false;
    private boolean priceByAverage = false;

    public long getAutoId() {
        return autoId;
    }

    public void setCostPrice(float costPrice) {
        this.costPrice = costPrice;
    }

    public void setShopQuantity(int shopQuantity) {
        this.shopQuantity = shopQuantity;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsDiy(List<GoodsDiyElement> goodsDiy) {
        this.goodsDiy = goodsDiy;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setMarketPrice(float marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setIsDiy(int isDiy) {
        this.isDiy = isDiy;
    }

    public void setStockPropId(long stockPropId) {
        this.stockPropId = stockPropId;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    /**
     * ShoppingOrder.setSelected calls this for each of its lines; a line outside an order keeps
     * whatever was last set here.
     */
    public void setPriceByAverage(boolean priceByAverage) {
        this.priceByAverage = priceByAverage;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public void setCnValue(String cnValue) {
        this.cnValue = cnValue;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public long getStockPropId() {
        return stockPropId;
    }

    public String getValue() {
        return value;
    }

    public String getCnValue() {
        return cnValue;
    }

    public int getShopQuantity() {
        return shopQuantity;
    }

    // In averaged mode the market price is divided by the quantity (0 when the quantity is 0).
    public float getPrice() {
        // For example, marketPrice 30.0 with shopQuantity 4 gives 7.5 when averaged and 30.0
        // otherwise; the zero check stops the float division from yielding Infinity or NaN.
        return priceByAverage ? (shopQuantity == 0 ? 0 : marketPrice / shopQuantity) : marketPrice;
    }

    public List<GoodsDiyElement> getGoodsDiy() {
        return goodsDiy;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getIsDiy() {
        return isDiy;
    }

    public int getVersion() {
        return version;
    }

    public int getStatus() {
        return status;
    }
}
