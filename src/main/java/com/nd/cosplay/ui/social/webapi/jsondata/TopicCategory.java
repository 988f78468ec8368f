/*
 * A topic category read by Gson: id, code, name, description, order, status, count, checked flag,
 * parent big category id and a nested Topics list. Two unannotated fields, a Long-to-Long map and
 * a modify-time string, start as null and are set through setters. addTopic builds the topic list
 * lazily, so topics can be added whether or not the JSON carried any. Every other member is a
 * plain getter or setter with no checks.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

///////////////////////////////////////////////////////////////////////////////////////////////////
public class TopicCategory implements Serializable {
	private static	final long			serialVersionUID = -1452933096209584077L;

    ///////////////////////////////////////////////////////////////////////////////////////////////////
	@SerializedName ("AutoId")
    private long				mId;
	@SerializedName ("CategoryCode")
	private String				mCode;
	@SerializedName ("Name")
	private String				mName;
	@SerializedName ("Desc")
	private String				mDesc;
	@SerializedName ("OrderCode")
	private int					mOrderCode;
	/**
	 * The key is lower-case status, unlike the capitalised keys around it; Gson matches names
	 * case-sensitively, so a Status key would leave this at 0.
	 */
	@SerializedName ("status")
	private int					mStatus;
	@SerializedName ("DataCount")
	private int					mDataCount;
	/**
	 * The initializer runs in the no-arg constructor, and Gson keeps the 0 when IsChecked is
	 * missing from the response.
	 */
	@SerializedName ("IsChecked")
	private int					mIsChecked = 0;
	@SerializedName ("Topics")
	private List<TopicCategoryTopic> mTopicList;
	/**
	 * The field is spelled BigCategoryID while the key is BigCategoryId; only this annotation
	 * binds them.
	 */
	@SerializedName ("BigCategoryId")
	private long  BigCategoryID;

	/**
	 * Unannotated, so Gson binds it only to a key spelled mLocalTopicList; otherwise
	 * getLocalTopicList returns null until setLocalTopicList runs.
	 */
	private Map<Long, Long> mLocalTopicList = null;

	/**
	 * Unannotated like mLocalTopicList; it stays null unless setCategoryModifyTime is called or
	 * the JSON uses this exact field name.
	 */
	private String				mCategoryModifyTime = null;

	///////////////////////////////////////////////////////////////////////////////////////////////////
    public TopicCategory () {

    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////
    public void addTopic (TopicCategoryTopic pTopic) {
    	// Creates the list on first use, so a category parsed without a Topics key can still take
    	// topics; on a fresh object, addTopic(t) leaves a one-element ArrayList.
    	if (this.mTopicList == null)
    		this.mTopicList = new ArrayList<TopicCategoryTopic>();
    	this.mTopicList.add (pTopic);
    }
    public long getId ()			{ return this.mId; }
	public String	getName ()		{ return this.mName; }
	public String getDesc ()		{ return this.mDesc; }
	public int getStatus ()			{ return this.mStatus; }
	public int getOrderCode ()		{ return this.mOrderCode; }
	public String getCode ()		{ return this.mCode; }
	public int getDataCount ()		{ return this.mDataCount; }
	public int getIsChecked ()		{ return this.mIsChecked; }
	/**
	 * Returns the held map itself, so changes to it show in this category.
	 */
	public Map<Long, Long> getLocalTopicList ()			{ return this.mLocalTopicList; }
	public List<TopicCategoryTopic> getTopicList ()		{ return this.mTopicList; }
	public String getCategoryModifyTime ()		{ return this.mCategoryModifyTime; }
   	/**
   	 * Declared final, so subclasses cannot override how the big category id is read or set.
   	 */
   	public final long 	getBigCategoryID ()	{ return this.BigCategoryID; }
	public void setId (long pValue)				{ this.mId = pValue; }
	public void setName (String pValue)			{ this.mName = pValue; }
	public void setDesc (String pValue)			{ this.mDesc = pValue; }
	public void setStatus (int pValue)			{ this.mStatus = pValue; }
	public void setOrderCode (int pValue)		{ this.mOrderCode = pValue; }
	public void setCode (String pValue)			{ this.mCode = pValue; }
	public void setDataCount (int pValue)		{ this.mDataCount = pValue; }
	public void setIsChecked (int pValue)		{ this.mIsChecked = pValue; }

	public void setLocalTopicList (Map<Long, Long> pValue) {
		this.mLocalTopicList = pValue;
	}
	/**
	 * Replaces the list reference; a later addTopic appends to the list passed here, and passing
	 * null makes the next addTopic start a new list.
	 */
	public void setTopicList (List<TopicCategoryTopic> list)						{ this.mTopicList = list; }
	public void setCategoryModifyTime (String pData)			{ this.mCategoryModifyTime = pData; }
	public final void 	setBigCategoryID (long pUV)		{ this.BigCategoryID = pUV; }
}
