/*
 * Holds two int flags read from the JSON keys HasUnreadNews and HasUnreadNotice. Each flag stays 0
 * when its key is absent, and the accessors only read and write them.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 未读通知/消息
 *
 */
public class UnreadNoticeData  implements Serializable{

	private static final long serialVersionUID = 5689179308471013990L;
	
	@SerializedName("HasUnreadNews")
	private int HasUnreadNews;
	@SerializedName("HasUnreadNotice")
	private int HasUnreadNotice;
	
	public int getHasUnreadNews() {
		return HasUnreadNews;
	}
	public int getHasUnreadNotice() {
		return HasUnreadNotice;
	}
	public void setHasUnreadNews(int hasUnreadNews) {
		HasUnreadNews = hasUnreadNews;
	}
	public void setHasUnreadNotice(int hasUnreadNotice) {
		HasUnreadNotice = hasUnreadNotice;
	}
}
