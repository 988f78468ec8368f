/*
 * Extends BaseJsonData with a UserBasicList read from the JSON key Data. Users are reached through
 * the path response, then Data, then Users.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;
import com.nd.cosplay.https.BaseJsonData;

public class UserBasicListInfo extends BaseJsonData {

	private static final long serialVersionUID = -8443957249866114232L;

	@SerializedName("Data")
	private UserBasicList mUserList;

	public UserBasicList getData() {
		return mUserList;
	}

	public void setData(UserBasicList data) {
		this.mUserList = data;
	}

}
