/*
 * Holds feedback for one ordered item: the item id, a content string and an int status, each bound
 * to a JSON key, plus a selected flag. Every field has a setter, so code can build an instance
 * field by field.
 */
package com.nd.cosplay.ui.goods.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderGoodsFeedback implements Serializable {
    private static final long serialVersionUID = 8786834956724693381L;
    @SerializedName("OrderGoodsId")
    private long orderGoodsId;
    @SerializedName("Content")
    private String content;
    @SerializedName("Status")
    private int status;

    private boolean selected;

    public long getOrderGoodsId() {
        return orderGoodsId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setOrderGoodsId(long orderGoodsId) {
        this.orderGoodsId = orderGoodsId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSelected() {
        return selected;
    }

}
