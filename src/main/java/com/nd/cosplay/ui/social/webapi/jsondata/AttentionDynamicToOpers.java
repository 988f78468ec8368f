/*
 * Holds one target user of a feed action: a Uin, an icon path and a nickname, read-only once Gson
 * fills them.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 关注的操作对象列表
 * 
 *
 */
public class AttentionDynamicToOpers implements Serializable
{
    
    private static final long serialVersionUID = -2654192329689605161L;

    @SerializedName("IconPath")
    private String mIconPath;
    
    @SerializedName("NickName")
    private String mNickname;
    
    /**
     * A primitive long, so it stays 0 when Uin is missing.
     */
    @SerializedName("Uin")
    private long mUin;

	public String getIconPath() {
		return mIconPath;
	}

	public String getNickname() {
		return mNickname;
	}

	public long getUin() {
		return mUin;
	}
}
