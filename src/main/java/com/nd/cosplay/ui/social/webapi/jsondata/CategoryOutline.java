/*
 * Describes one category as Gson reads it from JSON, with identifiers, text fields, counts, an int
 * follow flag and a list of album pictures. Gson fills each field from the key named in its
 * annotation. A missing key leaves the Java default, so ids read 0 and strings read null. The
 * setters let code overwrite single fields of an outline after parsing, and the getters hand back
 * the stored values unchanged.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CategoryOutline implements Serializable {
    private static final long serialVersionUID = 7264032884417821207L;

    @SerializedName("BigCategoryID")
    private long mBigCategoryID;
    @SerializedName("Code")
    private String mCode;
    @SerializedName("CreateTime")
    private String mCreateTime;
    /**
     * DataCount has a getter but no setter in this class, so its value only changes through
     * deserialization.
     */
    @SerializedName("DataCount")
    private int mDataCount;
    @SerializedName("Desc")
    private String mDesc;
    @SerializedName("IconPath")
    private String mIconPath;
    @SerializedName("Id")
    private long mId;
    /**
     * The join count is kept as a String rather than a number, so any arithmetic must parse it
     * first; a missing key gives null, not zero.
     */
    @SerializedName("JoinNum")
    private String mJoinNum;
    @SerializedName("Name")
    private String mName;
    /**
     * This list is filled from the key Pics or through setAlbumBaseData; its getter is final, so
     * subclasses cannot change what it returns.
     */
    @SerializedName("Pics")
    private List<AlbumPicInfo> mAlbumData;
    /**
     * The flag is an int rather than a boolean, and it reads 0 when the IsFollow key is absent.
     */
    @SerializedName("IsFollow")
    private int isFollow;

    public final List<AlbumPicInfo> getAlbumData() {
        return mAlbumData;
    }

    public long getBigCategoryID() {
        return mBigCategoryID;
    }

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

    public long getId() {
        return mId;
    }

    public final int getIsFollow() {
        return isFollow;
    }

    public String getJoinNum() {
        return mJoinNum;
    }

    public String getName() {
        return mName;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getAlbumData.
     */
    public void setAlbumBaseData(List<AlbumPicInfo> albumData) {
        mAlbumData = albumData;
    }

    public void setBigCategoryID(long bigCategoryID) {
        mBigCategoryID = bigCategoryID;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public void setCreateTime(String createTime) {
        mCreateTime = createTime;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public void setIconPath(String iconPath) {
        mIconPath = iconPath;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setIsFollow(int data) {
        isFollow = data;
    }

    public void setJoinNum(String joinNum) {
        mJoinNum = joinNum;
    }

    public void setName(String name) {
        mName = name;
    }

}
