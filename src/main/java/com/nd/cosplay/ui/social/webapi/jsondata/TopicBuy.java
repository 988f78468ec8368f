/*
 * One purchase record read by Gson: category id, topic id and the ConsumeType int, with plain
 * getters and setters. TopicBuyResponse collects these records in its Topics list.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *
 * <b>功 能</b>:
 * TopicBuy
 *
 * <b>用 法</b>:
 * public class TopicBuy
 */
public class TopicBuy implements Serializable {
	private static final long	serialVersionUID	= 6544334069377034255L;

	///////////////////////////////////////////////////////////////////////////////////////////////////
	@SerializedName ("CategoryId")
	private long	mCategoryId;
	/**
	 * An int code passed through as read; neither this class nor its setter checks its value.
	 */
	@SerializedName ("ConsumeType")
	private int		mConsumeType;
	@SerializedName ("TopicId")
	private long	mTopicId;
	///////////////////////////////////////////////////////////////////////////////////////////////////
	public TopicBuy () {
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////
	public long		getCategoryId ()			{ return this.mCategoryId; }
	public int		getConsumeType ()			{ return this.mConsumeType; }
	public long		getTopicId ()				{ return this.mTopicId; }
	public void		setCategoryId (long pValue)	{ this.mCategoryId = pValue; }
	public void		setConsumeType (int pValue) { this.mConsumeType = pValue; }
	public void		setTopicId (long pValue)	{ this.mTopicId = pValue; }
}
