/*
 * Extends BaseListInfo with the Category array of TopicCategory items and a BigCategoryName string
 * read from the same response.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopicCategoryListInfo extends BaseListInfo {
	private static final long serialVersionUID = -7194860570120721903L;

	/**
	 * Null when the response has no Category key; nothing here replaces that with an empty list.
	 */
	@SerializedName("Category")
	private List<TopicCategory> dataList;
	/**
	 * Only the annotation binds the capitalised Java field to the BigCategoryName key.
	 */
	@SerializedName("BigCategoryName")
	private String BigCategoryName;

	public String getBigCategoryName() {
		return BigCategoryName;
	}

	public List<TopicCategory> getDataList() {
		return dataList;
	}

	public void setBigCategoryName(String pBigCategoryName) {
		this.BigCategoryName = pBigCategoryName;
	}

	public void setDataList(List<TopicCategory> pDataList) {
		this.dataList = pDataList;
	}
}
