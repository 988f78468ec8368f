/*
 * Adds a rank's own Id, Name, Desc and CreateTime to the page fields inherited from
 * ArtworkListInfo. One Data object therefore yields both the rank's details and its ArtWork list.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

public class ArtworkRank extends ArtworkListInfo{
    private static final long serialVersionUID = -8783692902180471159L;

	@SerializedName("CreateTime")
	private String mCreateTime;
	
	@SerializedName("Desc")
	private String mDesc;

	/**
	 * A String here, unlike ArtworkInfo's int Id, so a JSON number is read as its text. New keys
	 * must not repeat the superclass's, because Gson rejects a JSON name that appears twice in one
	 * class hierarchy.
	 */
	@SerializedName("Id")
	private String mId;

	@SerializedName("Name")
	private String mName;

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

	public void setCreateTime(String mCreateTime) {
		this.mCreateTime = mCreateTime;
	}

	public void setDesc(String mDesc) {
		this.mDesc = mDesc;
	}

	public void setId(String mId) {
		this.mId = mId;
	}

	public void setName(String mName) {
		this.mName = mName;
	}
	
	
	
}
