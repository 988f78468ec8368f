/*
 * Holds two long credit balances and a list of CreditMallInfo entries under the key Types, all
 * read from JSON.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CreditMallListInfo implements Serializable {
    private static final long serialVersionUID = -8092808044057518592L;

    /**
     * The balances are long, so values past the int limit of 2147483647 still fit; a missing key
     * gives 0.
     */
    @SerializedName("CashCredits")
    private long cashCredits;
    @SerializedName("Credits")
    private long credits;
    @SerializedName("Types")
    private List<CreditMallInfo> dataList;

    public long getCashCredits() {
        return cashCredits;
    }

    public long getCredits() {
        return credits;
    }

    public List<CreditMallInfo> getDataList() {
        return dataList;
    }

    public void setCashCredits(long cashCredits) {
        this.cashCredits = cashCredits;
    }

    public void setCredits(long credits) {
        this.credits = credits;
    }

    public void setDataList(List<CreditMallInfo> dataList) {
        this.dataList = dataList;
    }
}
