/*
 * Holds one list of notices from the JSON key Notices, a count from DataCount and the time string
 * from LastNoticeReadTme. Each @SerializedName value must match the server's key character for
 * character, so change it only together with the server. The list is returned as held and is null
 * when Notices is absent.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 用户通知列表数据
 *
 */
public class UserNoticeListData  implements Serializable {

	private static final long serialVersionUID = -4538401789223360635L;
	
	@SerializedName("DataCount")
	private int dataCount;
	
	@SerializedName("LastNoticeReadTme")
	private String lastNoticeReadTme;
	
	@SerializedName("Notices")
	private List<UserNotice> list;

	public int getDataCount() {
		return dataCount;
	}

	public String getLastNoticeReadTme() {
		return lastNoticeReadTme;
	}

	public List<UserNotice> getList() {
		return list;
	}

	public void setDataCount(int dataCount) {
		this.dataCount = dataCount;
	}

	public void setLastNoticeReadTme(String lastNoticeReadTme) {
		this.lastNoticeReadTme = lastNoticeReadTme;
	}

	public void setList(List<UserNotice> list) {
		this.list = list;
	}

}
