/*
 * Response wrapper that maps the JSON key Data to a single Activity; getData is final and returns
 * null when the key is absent.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;
import com.nd.cosplay.https.BaseJsonData;

/**
 * 活动数据 WebApi
 *
 */
public class ActivityInfo extends BaseJsonData{

    private static final long serialVersionUID = 2270528712704850802L;
    @SerializedName("Data")
    private Activity mActivityData;

    public final Activity getData() {
        return mActivityData;
    }

    public void setData(Activity data) {
        this.mActivityData = data;
    }

}
