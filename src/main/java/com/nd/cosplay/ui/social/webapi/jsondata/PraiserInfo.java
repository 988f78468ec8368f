/*
 * Binds one user in a praise list. Some field names differ from their JSON keys: "Id" binds to
 * Uin, and "NickName" binds to SupportNickName, which getNickName and setNickName read and write.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PraiserInfo implements Serializable{

	private static final long serialVersionUID = 1651094047865109814L;
	@SerializedName("NickName")	
	private String SupportNickName;
	/**
	 * Gson matches this long by the key "Id", so renaming Uin is safe while the annotation stays.
	 */
	@SerializedName("Id")
	private long Uin;
	@SerializedName("Icon")	
	private String IconPath;
	@SerializedName("FansNum")	
	private int fansNum;
	/**
	 * IsFollow, PicNum and IsAdmin are raw ints with no conversion; an absent key leaves 0.
	 */
	@SerializedName("IsFollow")	
	private int isFollow;
	@SerializedName("PicNum")	
	private int picNum;
	@SerializedName("IsAdmin")
	private int isAdmin;

	
	public int getFansNum() {
		return fansNum;
	}
	public String getIconPath() {
		return IconPath;
	}
	public int getIsAdmin() {
		return isAdmin;
	}
	public int getIsFollow() {
		return isFollow;
	}
	public String getNickName() {
		return SupportNickName;
	}
	
	public int getPicNum() {
		return picNum;
	}
	public long getUin() {
		return Uin;
	}
	public void setFansNum(int fansNum) {
		this.fansNum = fansNum;
	}
	public void setIconPath(String iconPath) {
		IconPath = iconPath;
	}
	public void setIsAdmin(int isAdmin) {
		this.isAdmin = isAdmin;
	}
	public void setIsFollow(int isFollow) {
		this.isFollow = isFollow;
	}
	public void setNickName(String nickName) {
		SupportNickName = nickName;
	}

	public void setPicNum(int picNum) {
		this.picNum = picNum;
	}
	public void setUin(long uin) {
		Uin = uin;
	}
}
