/*
 * Holds one user's profile as Gson reads it from JSON. It covers identity (Uin, UserName,
 * NickName, Icon, Sex), contact details (Email, TelPhone), counters for fans, follows, pictures,
 * collections and supports, two credit totals and three int flags. Each field takes its value from
 * the key named in its @SerializedName. Keys missing from the JSON leave numbers at 0 and strings
 * at null. Every getter and setter only reads or writes one field.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserBasicInfo implements Serializable {

	private static final long serialVersionUID = -3012615949835220468L;
	
	/**
	 * The counters are ints. Only the two credit fields below are longs, so only they can hold
	 * values beyond the int range.
	 */
	@SerializedName("CollectionNum")
	private int mCollectionnum;
	@SerializedName("CreditCashNum")
	private long mCreditCashNum;
	@SerializedName("CreditNum")
	private long mCreditNum;
	@SerializedName("Desc")
	private String mDesc;
	@SerializedName("Email")
	private String mEmail;
	@SerializedName("FansNum")
	private int mFansnum;
	@SerializedName("FollowNum")
	private int mFollownum;
	@SerializedName("Icon")
	private String mIcon;
	/**
	 * IsAdmin, IsEmailValid and IsFollow are int fields, so the JSON must send numbers for them. A
	 * JSON true or false here would make Gson's parse fail.
	 */
	@SerializedName("IsAdmin")
	private int mIsAdmin;
	@SerializedName("IsEmailValid")
	private int mIsEmailValid;
	@SerializedName("IsFollow")
	private int mIsfollow;
	@SerializedName("NickName")
	private String mNickName;
	@SerializedName("PicNum")
	private int mPicnum;
	@SerializedName("Sex")
	private int mSex;
	@SerializedName("SupportNum")
	private int mSupportnum;
	@SerializedName("TelPhone")
	private String mTelPhone;
	/**
	 * The user's Uin is stored as a long.
	 */
	@SerializedName("Uin")
	private long mUin;
	@SerializedName("UserName")
	private String mUserName;
	
	public int getCollectionnum() {
		return mCollectionnum;
	}

	public long getCreditCashNum() {
		return mCreditCashNum;
	}

	public long getCreditNum() {
		return mCreditNum;
	}

	public String getDesc() {
		return mDesc;
	}

	public String getEmail() {
		return mEmail;
	}

	public int getFansnum() {
		return mFansnum;
	}

	public int getFollownum() {
		return mFollownum;
	}

	public String getIcon() {
		return mIcon;
	}

	public int getIsAdmin() {
		return mIsAdmin;
	}

	public int getIsEmailValid() {
		return mIsEmailValid;
	}

	public int getIsfollow() {
		return mIsfollow;
	}

	public String getNickName() {
		return mNickName;
	}

	public int getPicnum() {
		return mPicnum;
	}

	public int getSex() {
		return mSex;
	}

	public int getSupportnum() {
		return mSupportnum;
	}

	public String getTelPhone() {
		return mTelPhone;
	}

	public String getUserName() {
		return mUserName;
	}

	/**
	 * This getter keeps the m prefix in its name (getmUin) while the setter is setUin, so a search
	 * for getUin finds nothing.
	 */
	public long getmUin() {
		return mUin;
	}

	public void setCollectionnum(int mCollectionnum) {
		this.mCollectionnum = mCollectionnum;
	}

	public void setCreditCashNum(long mCreditCashNum) {
		this.mCreditCashNum = mCreditCashNum;
	}

	public void setCreditNum(long mCreditNum) {
		this.mCreditNum = mCreditNum;
	}

	public void setDesc(String mDesc) {
		this.mDesc = mDesc;
	}

	public void setEmail(String mEmail) {
		this.mEmail = mEmail;
	}

	public void setFansnum(int mFansnum) {
		this.mFansnum = mFansnum;
	}

	public void setFollownum(int mFollownum) {
		this.mFollownum = mFollownum;
	}

	public void setIcon(String mIcon) {
		this.mIcon = mIcon;
	}

	public void setIsAdmin(int mIsAdmin) {
		this.mIsAdmin = mIsAdmin;
	}

	public void setIsEmailValid(int mIsEmailValid) {
		this.mIsEmailValid = mIsEmailValid;
	}

	public void setIsfollow(int mIsfollow) {
		this.mIsfollow = mIsfollow;
	}

	public void setNickName(String mNickName) {
		this.mNickName = mNickName;
	}

	public void setPicnum(int mPicnum) {
		this.mPicnum = mPicnum;
	}

	public void setSex(int mSex) {
		this.mSex = mSex;
	}

	public void setSupportnum(int mSupportnum) {
		this.mSupportnum = mSupportnum;
	}

	public void setTelPhone(String mTelPhone) {
		this.mTelPhone = mTelPhone;
	}

	public void setUin(int uin) {
		this.mUin = uin;
	}

	public void setUserName(String mUserName) {
		this.mUserName = mUserName;
	}
	
}
