/*
 * Extends BaseJsonData with one UserCategory read from the JSON key Data. getUserCategory returns
 * that object as held, or null when the key is absent.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;
import com.nd.cosplay.https.BaseJsonData;

public class UserCategoryData extends BaseJsonData {

	private static final long serialVersionUID = -2925160672127255997L;
	
	@SerializedName("Data")
	private UserCategory mUserCategory;

	public final UserCategory getUserCategory() {
		return mUserCategory;
	}

	public void setUserCategory(UserCategory userCategory) {
			this.mUserCategory = userCategory;
	}

 }
