/*
 * Carries a list of big categories read from the JSON key Categorys, on top of the fields
 * BaseListInfo declares.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BigCategoryListInfo extends BaseListInfo {
    private static final long serialVersionUID = 205724324929509107L;

    /**
     * The field is left null when the key is absent, so callers must check for null before
     * iterating.
     */
    @SerializedName("Categorys")
    private List<BigCategoryInfo> mDataList;
    public List<BigCategoryInfo> getDataList() {
        return mDataList;
    }

    public void setDataList(List<BigCategoryInfo> mDataList) {
        this.mDataList = mDataList;
    }

}
