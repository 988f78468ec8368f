/*
 * Wraps an ActivityAlbumList under the JSON key Data on top of BaseJsonData; Gson sets the field
 * directly, and getData returns null when the response carries no Data key.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;
import com.nd.cosplay.https.BaseJsonData;

/**
 * 活动中相册基本的数据
 */
public class ActivityAlbumListInfo extends BaseJsonData{

    private static final long serialVersionUID = 5312107762748672008L;

    @SerializedName("Data")
    private ActivityAlbumList mAlbumData;

    public final ActivityAlbumList getData() {
        return mAlbumData;
    }

    public void setData(ActivityAlbumList data) {
        this.mAlbumData = data;
    }
}
