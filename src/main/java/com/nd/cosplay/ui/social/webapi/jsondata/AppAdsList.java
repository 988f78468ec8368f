/*
 * Holds the Data payload of an ads response: the Ads array parsed into AppAdsInfo objects, plus
 * DataCount.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AppAdsList implements Serializable {
	
	/**
	 * Stays null, not empty, when the response has no Ads key, so check it before iterating.
	 */
	@SerializedName("Ads")
	private List<AppAdsInfo> appAdsInfoList;
	
	/**
	 * Taken as sent and never compared with the list size; it is 0 when the key is missing.
	 */
	@SerializedName("DataCount")
	private int dataCount;
	
	public List<AppAdsInfo> getAppAdsInfoList() {
		return appAdsInfoList;
	}

	public int getDataCount() {
		return dataCount;
	}

	public void setAppAdsInfoList(List<AppAdsInfo> appAdsInfoList) {
		this.appAdsInfoList = appAdsInfoList;
	}

	public void setDataCount(int dataCount) {
		this.dataCount = dataCount;
	}

	private static final long serialVersionUID = 384665618277007701L;

	
}
