/*
 * Holds a list of activities parsed from the JSON array Activitys, together with the DataCount
 * integer sent beside it.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 活动列表信息
 *
 */
public class ActivityListInfo implements Serializable {

    private static final long serialVersionUID = 1338990211724475530L;
    /**
     * Taken from JSON as is, not computed from the list; it is 0 when absent.
     */
    @SerializedName("DataCount")
    private int mDataCount;

    @SerializedName("Activitys")
    private List<Activity> mActivityListData;

    public final List<Activity> getData() {
        return mActivityListData;
    }

    public int getDataCount() {
        return mDataCount;
    }

    public void setData(List<Activity> data) {
        this.mActivityListData = data;
    }

}
