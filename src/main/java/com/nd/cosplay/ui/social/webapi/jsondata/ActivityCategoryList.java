/*
 * Carries a page of activity categories: the JSON Category array becomes the list, and DataCount
 * is a separate int that is never derived from the list's size.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 活动分类列表数据
 */
public class ActivityCategoryList implements Serializable{

    private static final long serialVersionUID = -1564543466937763412L;

    /**
     * Read straight from JSON and 0 when absent, so it can differ from getData().size(), for
     * example 40 while the list holds 20.
     */
    @SerializedName("DataCount")
    private int mDataCount;
    @SerializedName("Category")
    private List<ActivityCategory> mActivityCategoryData;

    public final List<ActivityCategory> getData() {
        return mActivityCategoryData;
    }

    public int getDataCount() {
        return mDataCount;
    }

    public void setData(List<ActivityCategory> data) {
        this.mActivityCategoryData = data;
    }

    public void setDataCount(int dataCount) {
        this.mDataCount = dataCount;
    }

}
