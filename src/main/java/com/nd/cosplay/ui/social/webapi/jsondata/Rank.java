/*
 * Binds one ranking. It adds its own Id, Name, Desc and CreateTime keys to whatever
 * PicsJsonData<AlbumPicInfo> binds, so a single JSON object supplies both the rank fields and the
 * parent's picture data.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;
import com.nd.cosplay.https.PicsJsonData;

public class Rank extends PicsJsonData<AlbumPicInfo>{
	private static final long serialVersionUID = 6650567886875579639L;

    /**
     * Id is a String here, unlike the long ids bound elsewhere in this package.
     */
    @SerializedName("Id")
    private String mId;
    @SerializedName("Name")
	private String mName;
    @SerializedName("Desc")
	private String mDesc;
    @SerializedName("CreateTime")
	private String mCreateTime;

    public String getCreateTime() {
        return mCreateTime;
    }

    public String getDesc() {
        return mDesc;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public void setCreateTime(String createTime) {
        mCreateTime = createTime;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setName(String name) {
        mName = name;
    }

}
