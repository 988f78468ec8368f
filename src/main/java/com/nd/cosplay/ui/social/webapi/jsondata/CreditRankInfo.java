/*
 * Describes one ranking as read from JSON: a name, an int type and the CreditRankOperateInfo
 * entries under the key Points, on top of the BaseListInfo fields.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreditRankInfo extends BaseListInfo {
    private static final long serialVersionUID = 7551347539867721772L;

    /**
     * The key and element type match those in CreditRankOperateListInfo, so both classes read a
     * Points array the same way.
     */
    @SerializedName("Points")
    private List<CreditRankOperateInfo> dataList;
    @SerializedName("RankName")
    private String rankName;
    /**
     * Reads 0 when RankType is absent.
     */
    @SerializedName("RankType")
    private int rankType;

    public List<CreditRankOperateInfo> getDataList() {
        return dataList;
    }

    public String getRankName() {
        return rankName;
    }

    public int getRankType() {
        return rankType;
    }

    public void setDataList(List<CreditRankOperateInfo> dataList) {
        this.dataList = dataList;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }
}
