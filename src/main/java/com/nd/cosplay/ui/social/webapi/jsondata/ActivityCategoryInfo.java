/*
 * Response wrapper whose Data key holds a single ActivityCategory; the getter returns null if the
 * response omits Data, so callers must check before use.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;
import com.nd.cosplay.https.BaseJsonData;

public class ActivityCategoryInfo extends BaseJsonData{
    private static final long serialVersionUID = 4396223469778403729L;

    @SerializedName("Data")
    private ActivityCategory mActivityCategoryData;

    public ActivityCategory getData() {
        return mActivityCategoryData;
    }

    public void setData(ActivityCategory data) {
        this.mActivityCategoryData = data;
    }

}
