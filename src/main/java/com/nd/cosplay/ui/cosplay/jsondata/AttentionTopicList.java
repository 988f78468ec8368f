/*
 * Gson wrapper for a topic list reply, with the topics under the Beautys key.
 */
package com.nd.cosplay.ui.cosplay.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AttentionTopicList implements Serializable {
	private static final long serialVersionUID = -2629005971417377518L;
	@SerializedName("DataCount")
	private int mDataCount;    //数据量

	@SerializedName("Uin")
	private long mUin;

	/**
	 * Has no key annotation; callers set it through setKindID.
	 */
	private long kindId;

	@SerializedName("Beautys")
    private List<AttentionTopic> mTopicList;

	public List<AttentionTopic> getData() {
		return mTopicList;
	}

	/**
	 * Returns the DataCount field.
	 */
	public int getDataCode() {
		return mDataCount;
	}

	public long getKindId() {
		return kindId;
	}

	public long getUin() {
		return mUin;
	}

	public void setData(List<AttentionTopic> list) {
		this.mTopicList = list;
	}

	public void setKindID(long kindId) {
		this.kindId = kindId;
	}
}
