/*
 * Holds a list of users from the JSON key Users and a DataCount value. The two are read
 * separately, so the count is neither derived from nor checked against the list. The list is
 * returned as held and is null when Users is absent.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserBasicList implements Serializable {

	private static final long serialVersionUID = 1452872553842418427L;
	
	@SerializedName("Users")
	private List<UserBasicInfo> mUserList;
	
	@SerializedName("DataCount")
	private int mDataCount;
	
	public final List<UserBasicInfo> getData() {
		return mUserList;
	}

	public int getDataCount() {
		return mDataCount;
	}

	public void setData(List<UserBasicInfo> data) {
		this.mUserList = data;
	}

	public void setDataCount(int dataCount) {
		this.mDataCount = dataCount;
	}

}
