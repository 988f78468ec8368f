/*
 * Topic follow flags that Gson reads: a category id, an IsConfirm int and a topic id, each exposed
 * through a plain getter and setter.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

///////////////////////////////////////////////////////////////////////////////////////////////////
public class TopicAttention implements Serializable {
	private static final long	serialVersionUID	= 2445589617264516985L;
	
	/**
	 * Zero when absent from the JSON, because long fields default to 0.
	 */
	@SerializedName("CategoryId")
	private long categoryId; //需要判断数据是否有更改的分类
	
	/**
	 * Arrives as an int rather than a boolean, so callers compare it with numbers; 0 when the key
	 * is missing.
	 */
	@SerializedName("IsConfirm")
	private int isConfirm; //是否在登陆的时候弹出选择分类
	
	@SerializedName("TopicId")
	private long topicId; //需要记录是否有重大更改的专题
	

	public long getCategoryId() {
		return categoryId;
	}
	public int getIsConfirm() {
		return isConfirm;
	}
	public long getTopicId() {
		return topicId;
	}
	public void setCategoryId(long pCategoryId) {
		this.categoryId = pCategoryId;
	}
	public void setIsConfirm(int pIsConfirm) {
		this.isConfirm = pIsConfirm;
	}
	public void setTopicId(long pTopicId) {
		this.topicId = pTopicId;
	}
}
