/*
 * Result of a topic purchase as Gson reads it: a Topics list of TopicBuy entries plus the
 * RemainCredit and RemainCash balances. Besides setting the list, callers can append to it or
 * empty it in place.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

///////////////////////////////////////////////////////////////////////////////////////////////////
public class TopicBuyResponse implements Serializable {
	private static final long serialVersionUID = -2017892857773241924L;
	
	/**
	 * Has no initializer, so it is null until Gson reads a Topics key or setDataList runs.
	 */
	@SerializedName ("Topics")
	 private List<TopicBuy> dataList;
	
	/**
	 * Balances are longs taken as sent; nothing here recomputes them when entries are added or
	 * cleared.
	 */
	@SerializedName ("RemainCredit")
	private long remainCredit;
	
	@SerializedName ("RemainCash")
	private long remainCash;
	
	/**
	 * Appends into the held list, so dataList must already be non-null and mutable; calling this
	 * on a fresh object throws NullPointerException.
	 */
	public void addDataList(List<TopicBuy> pDataList) {
		this.dataList.addAll(pDataList);
	}

	/**
	 * Needs the same non-null list as addDataList; it empties the list in place, so a reference
	 * obtained from getDataList also becomes empty.
	 */
	public void clearDataList() {
		this.dataList.clear();
	}

	public List<TopicBuy> getDataList() {
		return dataList;
	}

	public long getRemainCash() {
		return remainCash;
	}

	public long getRemainCredit() {
		return remainCredit;
	}

	public void setDataList(List<TopicBuy> dataList) {
		this.dataList = dataList;
	}

	public void setRemainCash(long pRemainCash) {
		this.remainCash = pRemainCash;
	}

	public void setRemainCredit(long pRemainCredit) {
		this.remainCredit = pRemainCredit;
	}
}
