/*
 * Describes one activity category read by Gson from JSON: text fields for its code, times, name
 * and icon, a numeric DataCount, and the Pics array parsed into AlbumPicInfo objects.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ActivityCategory implements Serializable{

    private static final long serialVersionUID = -4348230111558053938L;

    @SerializedName("Code")
    private String mCode;
    @SerializedName("CreateTime")
    private String mCreateTime;
    /**
     * The only numeric field here, 0 when the key is absent; it has a getter but no setter, so it
     * changes only through parsing or serialization.
     */
    @SerializedName("DataCount")
    private int mDataCount;
    @SerializedName("Desc")
    private String mDesc;
    @SerializedName("IconPath")
    private String mIconPath;
    @SerializedName("Id")
    private String mId;
    @SerializedName("JoinNum")
    private String mJoinNum;
    @SerializedName("Name")
    private String mName;

    /**
     * Holds the Pics array; it stays null, not empty, when the key is missing, and Java
     * serialization of a category also writes each AlbumPicInfo in it.
     */
    @SerializedName("Pics")
    private List<AlbumPicInfo> mAlbumData;

    public String getCode() {
        return mCode;
    }
    public String getCreateTime() {
        return mCreateTime;
    }
    public int getDataCount() {
        return mDataCount;
    }
    public String getDesc() {
        return mDesc;
    }
    public String getIconPath() {
        return mIconPath;
    }
    public String getId() {
        return mId;
    }
    public String getJoinNum() {
        return mJoinNum;
    }
    public String getName() {
        return mName;
    }
    public void setCode(String code) {
        this.mCode = code;
    }
    public void setCreateTime(String createTime) {
        this.mCreateTime = createTime;
    }

    public void setDesc(String desc) {
        this.mDesc = desc;
    }
    public void setIconPath(String iconPath) {
        this.mIconPath = iconPath;
    }
    public void setId(String id) {
        this.mId = id;
    }
    public void setJoinNum(String joinNum) {
        this.mJoinNum = joinNum;
    }
    public void setName(String name) {
        this.mName = name;
    }
    public final List<AlbumPicInfo> getAlbumData() {
        return mAlbumData;
    }
    /**
     * Assigns the same field that getAlbumData returns, despite the different name.
     */
    public void setAlbumBaseData(List<AlbumPicInfo> data) {
        this.mAlbumData = data;
    }

}
