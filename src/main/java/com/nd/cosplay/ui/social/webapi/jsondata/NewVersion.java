/*
 * Binds an update check result: two int flags and a URL, which Gson fills from the IsForceUpdate,
 * IsNew and Url keys.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewVersion implements Serializable{
	private static final long serialVersionUID = -7162106046809974032L;
	
    /**
     * Both flags are kept as ints and never converted to booleans, so callers compare the raw
     * values; an absent key reads as 0.
     */
    @SerializedName("IsForceUpdate")
	private int mIsForceUpdate;
    @SerializedName("IsNew")
	private int mIsNew;
    @SerializedName("Url")
	private String mUrl;

    public int getIsForceUpdate() {
        return mIsForceUpdate;
    }

    public int getIsNew() {
        return mIsNew;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setIsForceUpdate(int isForceUpdate) {
        mIsForceUpdate = isForceUpdate;
    }

    public void setIsNew(int isNew) {
        mIsNew = isNew;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}
