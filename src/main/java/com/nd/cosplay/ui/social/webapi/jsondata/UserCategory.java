/*
 * Holds a list of ActivityCategory entries from the JSON key Category and a count from DataCount.
 * The two are read separately, so the count is not checked against the list. Either may be
 * missing, which gives a null list or a zero count.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserCategory  implements Serializable {

	private static final long serialVersionUID = -1686498959368244291L;
	
	@SerializedName("Category")
	private List<ActivityCategory> mActivityCategoryList;
	
	@SerializedName("DataCount")
	private int mDataCount;
	
	public List<ActivityCategory> getActivityCategoryList() {
		return mActivityCategoryList;
	}

	public int getDataCount() {
		return mDataCount;
	}

	public void setActivityCategoryList(List<ActivityCategory> activityCategoryList) {
		this.mActivityCategoryList = activityCategoryList;
	}

	public void setDataCount(int dataCount) {
		this.mDataCount = dataCount;
	}
	
}
