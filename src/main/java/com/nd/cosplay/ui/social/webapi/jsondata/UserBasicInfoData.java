/*
 * Extends BaseJsonData with one UserBasicInfo read from the JSON key Data. getUserBasicInfo
 * returns that object as held, or null when the key is absent.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;
import com.nd.cosplay.https.BaseJsonData;

public class UserBasicInfoData extends BaseJsonData {

	private static final long serialVersionUID = -6141463078700388593L;
	
	@SerializedName("Data")
	private UserBasicInfo mUserBasicInfo;

	public final UserBasicInfo getUserBasicInfo() {
		return mUserBasicInfo;
	}

	public void setUserBasicInfo(UserBasicInfo userBasicInfo) {
			this.mUserBasicInfo = userBasicInfo;
	}

 }
