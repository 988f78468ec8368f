/*
 * Holds one user notice read from JSON: an AutoId, the text, creation and modification times as
 * unparsed strings, a JumpTo string, and an int Type with a description and an image string. Each
 * getter and setter reads or writes one field, and absent keys leave 0 or null.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户通知
 * 
 */
public class UserNotice implements Serializable {

	private static final long serialVersionUID = -6918288950498340371L;

	@SerializedName("AutoId")
	private long AutoId;

	@SerializedName("Content")
	private String Content;

	@SerializedName("CreateTime")
	private String CreateTime;

	@SerializedName("JumpTo")
	private String JumpTo;

	@SerializedName("ModifyTime")
	private String ModifyTime;

	/**
	 * Type is an int code. TypeDesc and TypeImg come from the same JSON object; nothing here looks
	 * them up from Type.
	 */
	@SerializedName("Type")
	private int Type;

	@SerializedName("TypeDesc")
	private String TypeDesc;

	@SerializedName("TypeImg")
	private String TypeImg;

	public long getAutoId() {
		return AutoId;
	}

	public String getContent() {
		return Content;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public String getJumpTo() {
		return JumpTo;
	}

	public String getModifyTime() {
		return ModifyTime;
	}

	public int getType() {
		return Type;
	}

	public String getTypeDesc() {
		return TypeDesc;
	}

	public String getTypeImg() {
		return TypeImg;
	}

	public void setAutoId(long autoId) {
		AutoId = autoId;
	}

	public void setContent(String content) {
		Content = content;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public void setJumpTo(String jumpTo) {
		JumpTo = jumpTo;
	}

	public void setModifyTime(String modifyTime) {
		ModifyTime = modifyTime;
	}

	public void setType(int type) {
		Type = type;
	}

	public void setTypeDesc(String typeDesc) {
		TypeDesc = typeDesc;
	}

	public void setTypeImg(String typeImg) {
		TypeImg = typeImg;
	}

}
