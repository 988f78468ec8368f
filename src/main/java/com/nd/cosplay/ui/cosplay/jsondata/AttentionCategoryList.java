/*
 * Gson wrapper for a category list reply: DataCount, Uin and the Categorys array map to fields,
 * and setData replaces the list.
 */
package com.nd.cosplay.ui.cosplay.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 类别列表
 */
public class AttentionCategoryList implements Serializable {
	private static final long serialVersionUID = -6629005971417377508L;
	@SerializedName("DataCount")
	private int mDataCount;    //数据量

	@SerializedName("Uin")
	private long mUin;

	/**
	 * Null when the Categorys key is absent.
	 */
	@SerializedName("Categorys")
    private List<AttentionCategory> mCategoryList;  // 类别列表

	public List<AttentionCategory> getData() {
		return mCategoryList;
	}

	public int getDataCount() {
		return mDataCount;
	}

	public long getUin() {
		return mUin;
	}

	public void setData(List<AttentionCategory> list) {
		this.mCategoryList = list;
	}
}
