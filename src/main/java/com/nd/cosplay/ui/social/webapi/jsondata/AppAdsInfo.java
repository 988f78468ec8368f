/*
 * Holds one ad entry that Gson fills from a JSON object with the keys AdImage, CategoryId, Name,
 * Type and AppId; it is the element type of the Ads array in AppAdsList.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppAdsInfo implements Serializable {

	@SerializedName("AdImage")
	private String mAdImage;

	public String getAdImage() {
		return mAdImage;
	}

	public long getCategoryId() {
		return mCategoryId;
	}

	public String getName() {
		return mName;
	}

	public int getType() {
		return mType;
	}

	/**
	 * The getter keeps the m prefix while the setter is setAppId, so there is no getAppId to call.
	 */
	public long getmAppId() {
		return mAppId;
	}

	public void setAdImage(String mAdImage) {
		this.mAdImage = mAdImage;
	}

	public void setAppId(long mAppId) {
		this.mAppId = mAppId;
	}

	public void setCategoryId(long mCategoryId) {
		this.mCategoryId = mCategoryId;
	}

	public void setName(String mName) {
		this.mName = mName;
	}

	public void setType(int mType) {
		this.mType = mType;
	}

	/**
	 * These fields come after the accessors, but Gson matches JSON keys to fields whatever their
	 * declaration order.
	 */
	@SerializedName("CategoryId")
	private long mCategoryId;

	@SerializedName("Name")
	private String mName;

	@SerializedName("Type")
	private int mType;

	@SerializedName("AppId")
	private long mAppId;

	/**
	 * Changing this value makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -2055585591461899201L;

}
