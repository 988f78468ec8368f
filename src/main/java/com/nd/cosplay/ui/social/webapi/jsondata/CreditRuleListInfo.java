/*
 * Adds to BaseListInfo a list of CreditRuleInfo entries read from the key Operate, the same key
 * that CreditOperateListInfo maps to a different element type.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreditRuleListInfo extends BaseListInfo {
    private static final long serialVersionUID = -7339768124690141089L;

    @SerializedName("Operate")
    private List<CreditRuleInfo> dataList;

    public List<CreditRuleInfo> getDataList() {
        return dataList;
    }

    public void setDataList(List<CreditRuleInfo> dataList) {
        this.dataList = dataList;
    }

}
