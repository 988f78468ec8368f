/*
 * Gson wrapper for the category-topic links under the Data key; the list is null if the key is
 * absent and can be replaced through setData.
 */
package com.nd.cosplay.ui.cosplay.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 分类和话题关系列表
 *
 */
public class CategoryTopicList implements Serializable {
	private static final long serialVersionUID = -6629005971417377508L;

	@SerializedName("Data")
	private List<CategoryTopic> mCategoryTopicList;

	public List<CategoryTopic> getData() {
		return mCategoryTopicList;
	}

	public void setData(List<CategoryTopic> list) {
		this.mCategoryTopicList = list;
	}

}
