/*
 * Holds one feed entry: who acted (account id, icon, name, nickname), when, an operate code, and
 * the targets of the action as lists of artworks, pictures, users and topics. Only getters exist,
 * so Gson alone fills the fields.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 返回的内容
 *
 */
public class AttentionDynamicOperate implements Serializable
{

    private static final long serialVersionUID = 2745478108623544416L;

	@SerializedName("ArtWork")
	private List<ArtworkInfo> mArtWorkList;

	@SerializedName("OperateAccountId")
	private long mOperateAccountId;

	/**
	 * Carried as received; nothing here gives it a meaning or checks which of the lists below are
	 * filled.
	 */
	@SerializedName("OperateCode")
	private int mOperateCode;

	@SerializedName("OperateIcon")
	private String mOperateIcon;

	@SerializedName("OperateName")
	private String mOperateName;

	@SerializedName("OperateNickName")
	private String mOperateNickName;

	/**
	 * A raw string that is not parsed as a time here.
	 */
	@SerializedName("OperateTime")
	private String mOperateTime;

	/**
	 * Each list field is null, not empty, when its key is missing, so check before iterating.
	 */
	@SerializedName("Pics")
	private List<AlbumPicInfo> mPics;

	@SerializedName("ToOpers")
    private List<AttentionDynamicToOpers> mToOpersList;
    
	@SerializedName("Topics")
	private List<TopicInformation> mTopicsList;

	/**
	 * The getters return the parsed lists themselves, so changes made through them alter this
	 * entry.
	 */
	public List<ArtworkInfo> getArtWorkList() {
		return mArtWorkList;
	}

	public long getOperateAccountId() {
		return mOperateAccountId;
	}

	public int getOperateCode() {
		return mOperateCode;
	}

	public String getOperateIcon() {
		return mOperateIcon;
	}

	public String getOperateName() {
		return mOperateName;
	}

	public String getOperateNickName() {
		return mOperateNickName;
	}

	public String getOperateTime() {
		return mOperateTime;
	}

	public List<AlbumPicInfo> getPics() {
		return mPics;
	}

	public List<AttentionDynamicToOpers> getToOpersList() {
		return mToOpersList;
	}

	public List<TopicInformation> getTopicsList() {
		return mTopicsList;
	}
}
