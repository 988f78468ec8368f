/*
 * Adds the "Apps" array of RecommendApp entries to whatever BaseListInfo binds. setDataList
 * replaces the held list, and getDataList returns it as is.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendAppListInfo extends BaseListInfo{
	private static final long serialVersionUID = -6407377892177120187L;
	
	@SerializedName("Apps")
	private List<RecommendApp> mDataList;

	public List<RecommendApp> getDataList() {
		return mDataList;
	}

	public void setDataList(List<RecommendApp> dataList) {
		this.mDataList = dataList;
	}
}
