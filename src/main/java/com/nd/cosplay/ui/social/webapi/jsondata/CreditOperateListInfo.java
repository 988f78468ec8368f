/*
 * Adds to BaseListInfo a list of CreditOperateInfo records under the key Operate and three long
 * credit totals read from ConsumeCredits, Credits and EarnCredits.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreditOperateListInfo extends BaseListInfo {
    private static final long serialVersionUID = -7330885158157110787L;

    /**
     * The three totals are read independently; nothing here checks that Credits equals EarnCredits
     * minus ConsumeCredits or that any total matches the listed records.
     */
    @SerializedName("ConsumeCredits")
    private long consumeCredits;
    @SerializedName("Credits")
    private long credits;
    @SerializedName("Operate")
    private List<CreditOperateInfo> dataList;
    @SerializedName("EarnCredits")
    private long earnCredits;

    public long getConsumeCredits() {
        return consumeCredits;
    }

    public long getCredits() {
        return credits;
    }

    public List<CreditOperateInfo> getDataList() {
        return dataList;
    }

    public long getEarnCredits() {
        return earnCredits;
    }

    public void setConsumeCredits(long consumeCredits) {
        this.consumeCredits = consumeCredits;
    }

    public void setCredits(long credits) {
        this.credits = credits;
    }

    public void setDataList(List<CreditOperateInfo> dataList) {
        this.dataList = dataList;
    }

    public void setEarnCredits(long earnCredits) {
        this.earnCredits = earnCredits;
    }

}
