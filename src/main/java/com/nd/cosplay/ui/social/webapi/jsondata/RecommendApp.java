/*
 * Binds one recommended app entry: an id, name, description, several URLs, an icon path,
 * timestamps, int type flags, a file size and a list of intro images. Gson fills each field from
 * its JSON key. The accessors only read and write fields; nothing is validated or converted, so
 * strings and flags come out as parsed.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RecommendApp implements Serializable{
	private static final long serialVersionUID = -3973448937805964373L;
	
	@SerializedName("AppDesc")
	private String mAppDesc;
	@SerializedName("AutoId")
	private long mId;
	@SerializedName("Name")
	private String mName;
	/**
	 * Type, IsJS and UrlType are raw ints that the class never interprets.
	 */
	@SerializedName("Type")
	private int mType;
	@SerializedName("IsJS")
	private int mIsJS;
	@SerializedName("Url")
	private String mUrl;
	/**
	 * UrlType is bound separately from Url, and nothing here checks that the two agree.
	 */
	@SerializedName("UrlType")
	private int mUrlType;
	/**
	 * IosPlistUrl and PackageName are held next to the general Url, each from its own key.
	 */
	@SerializedName("IosPlistUrl")
	private String mIosPlistUrl;
	@SerializedName("PackageName")
	private String mPackageName;	
	@SerializedName("CreateTime")
	private String mCreateTime;
	@SerializedName("Icon256")
	private String mIcon256;
	@SerializedName("ModifyTime")
	private String mModifyTime;
    /**
     * Gson builds each element of the "IntroImage" array as a DescSimplePic, the same element type
     * as the goods picture lists; the list is null when the key is absent.
     */
    @SerializedName("IntroImage")
    private List<DescSimplePic> mIntroImageList;

    public String getAppDesc() {
        return mAppDesc;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    /**
     * 文件大小
     */
    
  @SerializedName("FileSize")
    private float mFileSize;
    /**
     * FileSize is returned as the parsed float, with no unit conversion.
     */
    public float getFileSize() {
        return mFileSize;
    }
    
    public String getIcon256() {
        return mIcon256;
    }

    public long getId() {
        return mId;
    }

    /**
     * Returns the held list without copying.
     */
    public final List<DescSimplePic> getIntroImageList() {
        return mIntroImageList;
    }

    public String getIosPlistUrl() {
        return mIosPlistUrl;
    }

    public int getIsJS() {
        return mIsJS;
    }

    public String getModifyTime() {
        return mModifyTime;
    }

    public String getName() {
        return mName;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public int getType() {
        return mType;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getUrlType() {
        return mUrlType;
    }

    public void setAppDesc(String appDesc) {
        mAppDesc = appDesc;
    }

    public void setCreateTime(String createTime) {
        mCreateTime = createTime;
    }
    
    /**
     * The capitalised parameter is stored into mFileSize.
     */
    public void setFileSize(float FileSize) {
        mFileSize = FileSize;
    }
    public void setIcon256(String icon256) {
        mIcon256 = icon256;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setIntroImageList(List<DescSimplePic> introImageList) {
        mIntroImageList=introImageList;
    }

    public void setIosPlistUrl(String iosPlistUrl) {
        mIosPlistUrl = iosPlistUrl;
    }

    public void setIsJS(int isJS) {
        mIsJS = isJS;
    }

    public void setModifyTime(String modifyTime) {
        mModifyTime = modifyTime;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setUrlType(int urlType) {
        mUrlType = urlType;
    }
}
