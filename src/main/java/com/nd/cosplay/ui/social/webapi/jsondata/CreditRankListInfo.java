/*
 * Holds several rankings under the key Rank, each a CreditRankInfo with its own Points list, so
 * the JSON nests Rank and then Points.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreditRankListInfo extends BaseListInfo {
    private static final long serialVersionUID = -1408697418868389904L;

    @SerializedName("Rank")
    private List<CreditRankInfo> dataList;

    public List<CreditRankInfo> getDataList() {
        return dataList;
    }

    public void setDataList(List<CreditRankInfo> dataList) {
        this.dataList = dataList;
    }

}
