/*
 * Holds one collection entry read from JSON: a list of items under Pics and the collection time
 * from CollectionTime. The element type of Pics is fixed by the subclasses in this package. The
 * time is kept as the raw string and is not parsed.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserCollectionStruct<T> implements Serializable {

	private static final long serialVersionUID = -360909304723482294L;
	
	@SerializedName("Pics")
	private List<T> mPics;

	@SerializedName("CollectionTime")
	private String mCollectionTime;
	
	 public List<T> getPics() {
		return mPics;
	}

	public String getmCollectionTime() {
		return mCollectionTime;
	}

	public void setPics(List<T> pics) {
		this.mPics = pics;
	}

	public void setmCollectionTime(String mCollectionTime) {
		this.mCollectionTime = mCollectionTime;
	}
	 
}
