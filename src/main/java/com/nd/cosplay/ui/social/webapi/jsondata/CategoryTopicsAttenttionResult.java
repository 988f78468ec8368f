/*
 * Holds three values read from JSON: a long category id and two int flags stored under the keys
 * mIsConfirm and IsNeedBuy.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CategoryTopicsAttenttionResult implements Serializable {

    private static final long serialVersionUID = -5983609371535807057L;

    @SerializedName("CategoryId")
    private long mCategoryId;
    /**
     * The JSON key is exactly mIsConfirm, so only a response that uses that spelling fills this
     * flag; otherwise it stays 0.
     */
    @SerializedName("mIsConfirm")
    private int mIsConfirm;
    @SerializedName("IsNeedBuy")
    private int mIsNeedBuy;

    public long getCategoryId() {
        return mCategoryId;
    }

    public int getIsConfirm() {
        return mIsConfirm;
    }

    public int getIsNeedBuy() {
        return mIsNeedBuy;
    }

    public void setCategoryId(long categoryId) {
        this.mCategoryId = categoryId;
    }

    public void setIsConfirm(int isConfirm) {
        this.mIsConfirm = isConfirm;
    }

    public void setIsNeedBuy(int isNeedBuy) {
        this.mIsNeedBuy = isNeedBuy;
    }

}
