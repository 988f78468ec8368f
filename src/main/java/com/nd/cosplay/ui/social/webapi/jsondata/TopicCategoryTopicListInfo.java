/*
 * Extends BaseListInfo with the Topics array, which Gson maps to a list of TopicCategoryTopic
 * items; TopicCategoryTopicListJsonData uses this class as its payload.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 *
 * <b>描 述</b>:
 * 专题列表
 *
 * <b>功 能</b>:
 * TopicCategoryTopicListInfo
 *
 * <b>用 法</b>:
 * public class TopicCategoryTopicListInfo
 */
public class TopicCategoryTopicListInfo extends BaseListInfo {
	private static final long	serialVersionUID = 4765349020238476588L;

	///////////////////////////////////////////////////////////////////////////////////////////////////
	@SerializedName ("Topics")
	private List<TopicCategoryTopic>	mDataList;
	///////////////////////////////////////////////////////////////////////////////////////////////////
	public TopicCategoryTopicListInfo () {
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////
	public List<TopicCategoryTopic> getDataList ()				{ return this.mDataList; }

	/**
	 * Stores the given list reference as is; passing null clears it, and getDataList then returns
	 * null.
	 */
	public void		setDataList (List<TopicCategoryTopic> pDataList)	{ this.mDataList = pDataList; }
}
