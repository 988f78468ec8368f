/*
 * Binds five order counters from a JSON object, one int per key, with plain getters and setters
 * and no logic between them. Gson matches each field through its @SerializedName value, so those
 * strings must match the server's keys exactly.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoodsOrderStatistics implements Serializable{
	private static final long serialVersionUID = -2696687604297276851L;

    /**
     * The key keeps the spelling "ShopingCardCount"; the field can be renamed safely only if the
     * annotation string stays as it is.
     */
    @SerializedName("ShopingCardCount")
    private int shopingCardCount;
    @SerializedName("WillCommentCount")
    private int willCommentCount;
    @SerializedName("WillPayCount")
    private int willPayCount;
    @SerializedName("WillReceiveCount")
    private int willReceiveCount;
    /**
     * A missing key leaves its counter at 0, which cannot be told apart from a real count of zero.
     */
    @SerializedName("WillSendCount")
    private int willSendCount;

    public int getShopingCardCount() {
        return shopingCardCount;
    }

    public int getWillCommentCount() {
        return willCommentCount;
    }

    public int getWillPayCount() {
        return willPayCount;
    }

    public int getWillReceiveCount() {
        return willReceiveCount;
    }

    public int getWillSendCount() {
        return willSendCount;
    }

    public void setShopingCardCount(int shopingCardCount) {
        this.shopingCardCount = shopingCardCount;
    }

    public void setWillCommentCount(int willCommentCount) {
        this.willCommentCount = willCommentCount;
    }

    public void setWillPayCount(int willPayCount) {
        this.willPayCount = willPayCount;
    }

    public void setWillReceiveCount(int willReceiveCount) {
        this.willReceiveCount = willReceiveCount;
    }

    public void setWillSendCount(int willSendCount) {
        this.willSendCount = willSendCount;
    }
}
