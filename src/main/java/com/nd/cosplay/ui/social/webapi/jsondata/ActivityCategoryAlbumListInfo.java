/*
 * Wraps one category's album picture list, read from the JSON key Data into an ActivityAlbumList;
 * its shape matches ActivityAlbumListInfo field for field.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;
import com.nd.cosplay.https.BaseJsonData;

/**
 * 获取单个Category的相册列表的Json
 *
 */
public class ActivityCategoryAlbumListInfo extends BaseJsonData{

    private static final long serialVersionUID = -2518307218322418027L;

    @SerializedName("Data")
    private ActivityAlbumList mAlbumData;

    public final ActivityAlbumList getData() {
        return mAlbumData;
    }

    public void setData(ActivityAlbumList data) {
        this.mAlbumData = data;
    }
}
