/*
 * Extends BaseListInfo with the HotSearchs array, which Gson maps to a list of SearchHotWord
 * items.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchHotWordListInfo extends BaseListInfo {
	private static final long serialVersionUID = -7194860570120721903L;

	/**
	 * Has no initializer, so it stays null rather than empty when the response has no HotSearchs
	 * key; check for null before iterating.
	 */
	@SerializedName ("HotSearchs")
	 private List<SearchHotWord> dataList;

	public List<SearchHotWord> getDataList() {
		return dataList;
	}

	public void setDataList(List<SearchHotWord> pDataList) {
		this.dataList = pDataList;
	}
}
