/*
 * Groups category-topic zones under the JSON key Types together with two int credit balances,
 * CashCredits and Credits.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CategoryTopicListInfo implements Serializable {
    private static final long serialVersionUID = -9041912743650698125L;

    @SerializedName("CashCredits")
    private int cashCredits;
    @SerializedName("Credits")
    private int credits;
    @SerializedName("Types")
    private List<CategoryTopicInfo> mData;

    /**
     * The accessors are named getCash and getCredit while the keys are CashCredits and Credits;
     * Gson goes by the annotations, so renaming these methods does not affect parsing.
     */
    public int getCash() {
        return cashCredits;
    }

    public int getCredit() {
        return credits;
    }

    public List<CategoryTopicInfo> getData() {
        return mData;
    }

    public void setCash(int cash) {
        this.cashCredits = cash;
    }

    public void setCredit(int credit) {
        this.credits = credit;
    }

    public void setData(List<CategoryTopicInfo> data) {
        this.mData = data;
    }
}
