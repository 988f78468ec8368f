/*
 * Holds an app update reply read from JSON: the result code as a string from ResultCode and a
 * NewVersion object from Data. It does not extend BaseJsonData and declares its own ResultCode
 * field, so it is handled apart from the Data wrappers above.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * APP更新返回信息
 * 
 */
public class VersionInfo implements Serializable {

	private static final long serialVersionUID = -2008843201196418517L;

	@SerializedName("Data")
	private NewVersion mNewVersion;

	@SerializedName("ResultCode")
	private String mResultCode;

	public NewVersion getNewVersion() {
		return mNewVersion;
	}

	public String getResultCode() {
		return mResultCode;
	}

	public void setNewVersion(NewVersion mNewVersion) {
		this.mNewVersion = mNewVersion;
	}

	public void setResultCode(String mResultCode) {
		this.mResultCode = mResultCode;
	}

}
