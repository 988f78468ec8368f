/*
 * One topic inside a category as Gson reads it: ids, names, description, icon, status, times,
 * purchase and pricing numbers and tags, plus a few fields kept only on the device. mLocalThumb,
 * mLocalSrc and mIsExistsLocal carry no SerializedName and start as null or 0. IsChecked and
 * HasLocal are annotated but start at 0 when their keys are absent. Every member is a plain getter
 * or setter with no checks, so callers must keep the values consistent themselves.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

///////////////////////////////////////////////////////////////////////////////////////////////////
public class TopicCategoryTopic implements Serializable {
	private static	final long		serialVersionUID = 8743012779741630415L;

    ///////////////////////////////////////////////////////////////////////////////////////////////////
	@SerializedName ("AutoId")
    private long	mId;
	/**
	 * The key TopicCode feeds mCode, and TopicName below feeds mName; the keys differ from the
	 * field names, so only the annotations bind them.
	 */
	@SerializedName ("TopicCode")
    private String	mCode;
	@SerializedName ("TopicName")
	private String	mName;
	@SerializedName ("Desc")
	private String	mDesc;
	/**
	 * Kept as the raw string sent; it is not resolved against any base path here.
	 */
	@SerializedName ("IconSrc")
	private String	mIconSrc;
	/**
	 * Uin is a long, so large user ids are kept intact.
	 */
	@SerializedName ("Uin")
	private long	mUin;
	@SerializedName ("Status")
	private int		mStatus;
	/**
	 * Creation and modify times stay raw strings as sent; no parsing or time-zone handling happens
	 * here.
	 */
	@SerializedName ("CreateTime")
	private String	mCreateTime;
	@SerializedName ("CategoryId")
	private long	mCategoryId;
	/**
	 * An int flag taken as sent, 0 when absent; setIsBuy lets local code change it without a new
	 * response.
	 */
	@SerializedName ("IsBuy")
	private int		mIsBuy;
	/**
	 * ConsumeType, CreditsNum and CashCreditsNum are stored side by side; the class never picks a
	 * price from them by consume type.
	 */
	@SerializedName ("ConsumeType")
	private int		mConsumeType;
	@SerializedName ("CreditsNum")
	private int		mCreditsNum;
	@SerializedName ("CashCreditsNum")
	private int		mCashCreditsNum;
	@SerializedName ("ModifyTime")
	private String	mModifyTime;
	/**
	 * A second long id held apart from mId; the class never relates the two.
	 */
	@SerializedName ("TempTopicId")
	private long	mTempTopicId;
	/**
	 * Null when the Tags key is absent, not an empty list.
	 */
	@SerializedName ("Tags")
	private List<String> mTagList;

	/**
	 * Unannotated like mLocalSrc, so both stay null after parsing unless the JSON has keys with
	 * these exact field names; setLocalThumb and setLocalSrc fill them.
	 */
	private String 	mLocalThumb = null; //本地路径
	private String 	mLocalSrc = null; //本地资源文件路径

	/**
	 * Unlike the local paths above, this flag is annotated, so an IsChecked value in the response
	 * replaces the initial 0.
	 */
	@SerializedName ("IsChecked")
	private int		mIsChecked = 0; //是否有新的章节更新
	/**
	 * Annotated, so a HasLocal value in the response replaces the initial 0.
	 */
	@SerializedName ("HasLocal")
	private int     mHasLocal = 0; //本地资源是否存在
	/**
	 * Unannotated, so Gson binds it only to a key spelled mIsExistsLocal; otherwise it stays 0
	 * until setIsExistsLocal runs, separately from mHasLocal.
	 */
	private int 	mIsExistsLocal = 0;

	///////////////////////////////////////////////////////////////////////////////////////////////////
	public TopicCategoryTopic () {
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////
	public long getId ()			{ return this.mId; }
	public long getUin ()			{ return this.mUin; }
	public long getTempTopicId ()	{ return this.mTempTopicId; }
	public long getCategoryId ()	{ return this.mCategoryId; }
	public String getName ()		{ return this.mName; }
	public String getCode ()		{ return this.mCode; }
	public String getDesc ()		{ return this.mDesc; }
	public String getIconSrc ()		{ return this.mIconSrc; }
	public String getLocalThumb ()		{ return this.mLocalThumb; }
	public String getLocalSrc ()		{ return this.mLocalSrc; }
	public String getCreateTime ()	{ return this.mCreateTime; }
	public String getModifyTime ()	{ return this.mModifyTime; }
	public int getStatus ()			{ return this.mStatus; }
	public int getIsBuy ()			{ return this.mIsBuy; }
	public int getConsumeType ()	{ return this.mConsumeType; }
	public int getCreditsNum ()		{ return this.mCreditsNum; }
	public int getCashCreditsNum ()	{ return this.mCashCreditsNum; }
	public int getIsExistsLocal ()	{ return this.mIsExistsLocal; }
	public int getIsChecked()		{ return this.mIsChecked; }
	public int getHasLocal ()		{ return this.mHasLocal; }
	/**
	 * Returns the held tag list itself, so changes to it change this topic.
	 */
	public List<String> getTagList ()		{ return this.mTagList; }
	public void setIsBuy (int pValue)			{ this.mIsBuy = pValue; }
	public void setIsExistsLocal (int pValue)	{ this.mIsExistsLocal = pValue; }
	public void setId (long pValue)				{ this.mId = pValue; }
	public void setUin (long pValue)				{ this.mUin = pValue; }
	public void setTempTopicId (long pValue)		{ this.mTempTopicId = pValue; }
	public void setCategoryId (long pValue)		{ this.mCategoryId = pValue; }
	public void setName (String pValue)			{ this.mName = pValue; }
	public void setCode (String pValue)			{ this.mCode = pValue; }
	public void setDesc (String pValue)			{ this.mDesc = pValue; }
	public void setIconSrc (String pValue)		{ this.mIconSrc = pValue; }
	public void setLocalThumb (String pValue)	{ this.mLocalThumb = pValue; }
	public void setLocalSrc (String pValue)		{ this.mLocalSrc = pValue; }
	public void setCreateTime (String pValue)	{ this.mCreateTime = pValue; }
	public void setModifyTime (String pValue)	{ this.mModifyTime = pValue; }
	public void setStatus (int pValue)			{ this.mStatus = pValue; }
	public void setConsumeType (int pValue)		{ this.mConsumeType = pValue; }
	public void setCreditsNum (int pValue)		{ this.mCreditsNum = pValue; }
	public void setCashCreditsNum (int pValue)	{ this.mCashCreditsNum = pValue; }
	public void setIsChecked (int pValue)		{ this.mIsChecked = pValue; }
	public void setHasLocal (int pData)		{ this.mHasLocal = pData; }
	/**
	 * Stores the given reference as is; passing null makes getTagList return null.
	 */
	public void setTagList (List<String> pData)		{ this.mTagList = pData; }
}
