/*
 * Adds to BaseListInfo a list of BigCategoryInfo entries read from the key Categorys; the getter
 * returns the stored list itself, not a copy.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryListInfo extends BaseListInfo {
	
	private static final long serialVersionUID = -7647345836141758223L;
	@SerializedName("Categorys")
	private List<BigCategoryInfo> dataList;

	public List<BigCategoryInfo> getDataList() {
		return dataList;
	}
	public void setDataList(List<BigCategoryInfo> dataList) {
		this.dataList = dataList;
	}
}
