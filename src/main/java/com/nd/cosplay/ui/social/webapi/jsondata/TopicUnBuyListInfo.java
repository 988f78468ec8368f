/*
 * Holds one page of a topic list read from JSON: the topics, a total count and a token for the
 * next request. addData appends a single topic and creates the list on first use, so it also works
 * when the JSON had no Topics key.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 话题列表
 *
 */
public class TopicUnBuyListInfo implements Serializable {

	private static final long serialVersionUID = 7814301792330795093L;

	@SerializedName("NextGetToken")
	private String nextGenToken;

	@SerializedName("DataCount")
	private int mDataCount;

	@SerializedName("Topics")
	private List<TopicInfo> mDataList;

	public void addData(TopicInfo data) {
		if (mDataList == null) {
			mDataList = new ArrayList<TopicInfo>();
		}
		mDataList.add(data);
	}

	public int getDataCount() {
		return mDataCount;
	}

	/**
	 * Returns the held list itself, or null when no Topics arrived and addData was never called.
	 */
	public final List<TopicInfo> getDataList() {
		return mDataList;
	}

	public String getNextGenToken() {
		return nextGenToken;
	}

	public void setDataCount(final int dataCount) {
		this.mDataCount = dataCount;
	}

	public void setDataList(final List<TopicInfo> dataList) {
		if (mDataList == null) {
			mDataList = new ArrayList<TopicInfo>();
		}
		this.mDataList = dataList;
	}

	public void setNextGenToken(String nextGenToken) {
		this.nextGenToken = nextGenToken;
	}

}
