/*
 * Binds a response whose top level carries Code, Msg and an Attentions array of TopicAttention
 * directly. Unlike the Data-wrapped responses, it has no Data object.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AttentionResponseJsonData implements Serializable{
	
	private static final long serialVersionUID = -36359250616105005L;
	
	/**
	 * Null, not empty, when the Attentions key is missing.
	 */
	@SerializedName("Attentions")
	private List<TopicAttention> dataList;
	
	/**
	 * A primitive int, so it is 0 when Code is absent; nothing here checks its value.
	 */
	@SerializedName("Code")
	private int code;
	
	@SerializedName("Msg")
	private String msg;

	public int getCode() {
		return code;
	}

	public List<TopicAttention> getDataList() {
		return dataList;
	}

	public String getMsg() {
		return msg;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setDataList(List<TopicAttention> dataList) {
		this.dataList = dataList;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
