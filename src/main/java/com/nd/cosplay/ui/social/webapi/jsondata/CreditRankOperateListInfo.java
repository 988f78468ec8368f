/*
 * Adds to BaseListInfo a single list of ranking entries read from the key Points, the same array
 * CreditRankInfo carries, without that class's name and type.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreditRankOperateListInfo extends BaseListInfo {
    private static final long serialVersionUID = 6159053583187985599L;
    @SerializedName("Points")
    private List<CreditRankOperateInfo> dataList;

    public List<CreditRankOperateInfo> getDataList() {
        return dataList;
    }

    public void setDataList(List<CreditRankOperateInfo> dataList) {
        this.dataList = dataList;
    }

}
