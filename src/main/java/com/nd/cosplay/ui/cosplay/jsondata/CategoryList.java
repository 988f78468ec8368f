/*
 * Gson wrapper holding the categories under the Data key; the list is null if the key is missing,
 * and setData replaces it.
 */
package com.nd.cosplay.ui.cosplay.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 模板分类列表
 *
 */
public class CategoryList implements Serializable {
	private static final long serialVersionUID = -6629005971417377508L;

	@SerializedName("Data")
	private List<Category> mCategoryList;

	public List<Category> getData() {
		return mCategoryList;
	}

	public void setData(List<Category> list) {
		this.mCategoryList = list;
	}

}
