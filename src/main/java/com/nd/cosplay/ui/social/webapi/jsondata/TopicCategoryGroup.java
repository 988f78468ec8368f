/*
 * Pairs a TopicCategory with an item index and an item count. It has no SerializedName annotations
 * and is filled through its setters.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import java.io.Serializable;

public class TopicCategoryGroup implements Serializable{
	
	private static final long serialVersionUID = -8257594115450932940L;
	
	/**
	 * Starts at -1 rather than 0, so an index that was never set can be told apart from the first
	 * position.
	 */
	private int mItemIndex = -1;
	private TopicCategory mTopicCategory;
	/**
	 * Stays 0 until setItemCount is called.
	 */
	private int mItemCount = 0;
	
	public int getItemCount() {
		return mItemCount;
	}
	
	public int getItemIndex() {
		return mItemIndex;
	}
	
	public TopicCategory getTopicCategory() {
		return mTopicCategory;
	}
	
	public void setItemCount(int pItemCount) {
		this.mItemCount = pItemCount;
	}
	
	public void setItemIndex(int pItemIndex) {
		this.mItemIndex = pItemIndex;
	}
	
	public void setTopicCategory(TopicCategory pTopicCategory) {
		this.mTopicCategory = pTopicCategory;
	}

}
