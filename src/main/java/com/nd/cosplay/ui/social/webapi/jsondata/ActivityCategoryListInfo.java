/*
 * Wraps an ActivityCategoryList under the JSON key Data on a BaseJsonData response; data flows
 * from the response object through getData to the category list inside.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;
import com.nd.cosplay.https.BaseJsonData;

public class ActivityCategoryListInfo extends BaseJsonData{

    private static final long serialVersionUID = 4396223469778403729L;

    @SerializedName("Data")
    private ActivityCategoryList mActivityCategoryList;

    public ActivityCategoryList getData() {
        return mActivityCategoryList;
    }

    public void setData(ActivityCategoryList data) {
        this.mActivityCategoryList = data;
    }
}
