/*
 * Holds one page of big-category records read by Gson from JSON: the list comes from the key
 * Categorys and a separate count from DataCount.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BigCategoryList implements Serializable {
    /**
     * Changing this value stops Java serialization from reading instances that were written with
     * the old value.
     */
    private static final long serialVersionUID = -8047069102428433572L;
    @SerializedName("Categorys")
    private List<BigCategoryInfo> bigCategoryList;
    /**
     * The count stays 0 when the JSON has no DataCount key, so a zero cannot be told apart from a
     * missing count.
     */
    @SerializedName("DataCount")
    private int dataCount;

    public List<BigCategoryInfo> getBigCategoryInfoList() {
        return bigCategoryList;
    }

    public int getDataCount() {
        return dataCount;
    }

    public void setBigCategoryInfoList(List<BigCategoryInfo> bigCategoryList) {
        this.bigCategoryList = bigCategoryList;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }
}
