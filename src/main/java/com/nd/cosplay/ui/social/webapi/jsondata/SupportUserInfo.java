/*
 * One user who gave a like, as Gson reads it from JSON: nickname, like time, avatar path and Uin,
 * each with a plain getter and setter.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

///////////////////////////////////////////////////////////////////////////////////////////////////
public class SupportUserInfo implements Serializable {
	private static final long serialVersionUID = 1583815513746987232L;
	
	/**
	 * The Java field name differs from the JSON key NickName; only this annotation ties them, so
	 * renaming the key here breaks binding.
	 */
	@SerializedName("NickName")
	private String SupportNickName;//赞用户昵称
	
	/**
	 * Kept as the raw string from the JSON under the key spelled CreatTime; no date parsing
	 * happens here.
	 */
	@SerializedName("CreatTime")
	private String CreatTime; //赞时间
	
	@SerializedName("IconPath")
	private String IconPath; //头像地址
	
	/**
	 * Uin is a long, so ids beyond int range are read without loss.
	 */
	@SerializedName("Uin")
	private long Uin;
	
	public String getCreatTime() {
		return CreatTime;
	}
	public String getIconPath() {
		return IconPath;
	}
	public String getSupportNickName() {
		return SupportNickName;
	}
	public long getUin() {
		return Uin;
	}
	public void setCreatTime(String pCreatTime) {
		this.CreatTime = pCreatTime;
	}
	public void setIconPath(String pIconPath) {
		this.IconPath = pIconPath;
	}
	public void setSupportNickName(String pSupportNickName) {
		this.SupportNickName = pSupportNickName;
	}
	public void setUin(long pUin) {
		this.Uin = pUin;
	}

}
