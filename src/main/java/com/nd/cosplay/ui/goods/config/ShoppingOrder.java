/*
 * Maps one shopping order from JSON: id, total price, user address, name and phone, creation time
 * as a string, int status and pay-verification values, logistics details and its list of ShopGoods
 * lines. A local selected flag is also pushed down to every line as that line's averaged-price
 * mode, so selecting an order changes what each ShopGoods.getPrice returns. totalPrice is kept as
 * received and is never recomputed from the lines here.
 */
package com.nd.cosplay.ui.goods.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShoppingOrder implements Serializable {
    private static final long serialVersionUID = -8139984070675962290L;
    @SerializedName("AutoId")
    private long autoId;
    @SerializedName("TotalPrice")
    private float totalPrice;
    @SerializedName("UserAddress")
    private String userAddress;
    @SerializedName("UserName")
    private String userName;
    @SerializedName("UserPhone")
    private String userPhone;
    @SerializedName("CreateTime")
    private String createTime;
    @SerializedName("Status")
    private int status;
    /**
     * The Java name differs from the JSON key, which must keep its exact spelling for Gson to fill
     * this field.
     */
    @SerializedName("LogisticsSerialNumer")
    private String logisticsSerialNumber;
    @SerializedName("IsPayInfoVerify")
    private int payInfoVerified;
    @SerializedName("LogisticsCode")
    private String logisticsCode;
    @SerializedName("LogisticsName")
    private String logisticsName;
    @SerializedName("LogisticsShowImage")
    private String logisticsShowImage;
    @SerializedName("Goods")
    private List<ShopGoods> goods;
    private boolean selected = false;

    public long getAutoId() {
        return autoId;
    }

    public void setAutoId(long autoId) {
        this.autoId = autoId;
    }

    public void setGoods(List<ShopGoods> goods) {
        this.goods = goods;
    }

    // The flag is also passed on to every item as its averaged-price mode.
    public void setSelected(boolean selected) {
        this.selected = selected;
        // While goods is still null only the order flag changes, and lines given later through
        // setGoods do not get the mode, so setGoods has to come before setSelected.
        if (goods != null) {
            for (ShopGoods shopGoods : goods) {
                shopGoods.setPriceByAverage(this.selected);
            }
        }
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public String getLogisticsSerialNumber() {
        return logisticsSerialNumber;
    }

    public int getPayInfoVerified() {
        return payInfoVerified;
    }

    public List<ShopGoods> getGoods() {
        return goods;
    }

    public String getLogisticsCode() {
        return logisticsCode;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public String getLogisticsShowImage() {
        return logisticsShowImage;
    }
}
