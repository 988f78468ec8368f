/*
 * Holds one topic's details as Gson reads them from JSON. Each field is bound to the JSON key
 * named in its @SerializedName, and the getters and setters only read and write those fields, with
 * no checks. A key missing from the JSON leaves its numeric field at 0 and its string field at
 * null, so callers must expect null for Desc, IconSrc, Name and TopicName.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 话题详情
 *
 */
public class TopicInformation implements Serializable{

	private static final long serialVersionUID = -5606369466809891261L;

	@SerializedName("BigCategoryId")
	private long BigCategoryId;
	@SerializedName("CategoryId")
	private long CategoryId;
	@SerializedName("Desc")
	private String Desc;
	@SerializedName("IconSrc")
	private String IconSrc;
	@SerializedName("IsFollow")
	private int IsFollow;
	/**
	 * Name is filled from the JSON key TopicCode, not from TopicName; the TopicName field below
	 * reads the key of that name. Renaming either Java field does not change which key it reads.
	 */
	@SerializedName("TopicCode")
	private String Name;
	@SerializedName("TopicId")
	private long TopicId;
	@SerializedName("TopicName")
	private String TopicName;
	@SerializedName("TopicType")
	private int TopicType;
	public long getBigCategoryId() {
		return BigCategoryId;
	}
	public long getCategoryId() {
		return CategoryId;
	}
	public String getDesc() {
		return Desc;
	}
	public String getIconSrc() {
		return IconSrc;
	}
	public int getIsFollow() {
		return IsFollow;
	}
	public String getName() {
		return Name;
	}
	public long getTopicId() {
		return TopicId;
	}
	public String getTopicName() {
		return TopicName;
	}
	public int getTopicType() {
		return TopicType;
	}
	public void setBigCategoryId(long bigCategoryId) {
		BigCategoryId = bigCategoryId;
	}
	public void setCategoryId(long categoryId) {
		CategoryId = categoryId;
	}
	public void setDesc(String desc) {
		Desc = desc;
	}
	public void setIconSrc(String iconSrc) {
		IconSrc = iconSrc;
	}
	public void setIsFollow(int isFollow) {
		IsFollow = isFollow;
	}
	public void setName(String name) {
		Name = name;
	}
	public void setTopicId(long topicId) {
		TopicId = topicId;
	}
	public void setTopicName(String topicName) {
		TopicName = topicName;
	}
	public void setTopicType(int topicType) {
		TopicType = topicType;
	}
	
}
