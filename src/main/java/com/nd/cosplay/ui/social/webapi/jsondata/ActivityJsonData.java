/*
 * Top-level holder for an activity list response: Gson reads Data into an ActivityListInfo, which
 * is exposed through a getter only.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 活动数据JSON
 *
 */
public class ActivityJsonData implements Serializable {
    private static final long serialVersionUID = -1399736874210934000L;

    @SerializedName("Data")
    private ActivityListInfo mData;

    public ActivityListInfo getData() {
        return mData;
    }

}
