/*
 * Wraps one response holding the topic list under Topics and a NextGetToken string, both mapped by
 * Gson. Neither field has an initializer, so each is null when its key is missing, and the setters
 * store the caller's references as given.
 */
package com.nd.cosplay.ui.cosplay.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 话题列表类
 *
 */
public class CreationsInfo implements Serializable {
    /**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 4296781896162421790L;
	//Topic信息列表
	@SerializedName("Topics")
    private List<CreationItem> mCreations;
	//token
	@SerializedName("NextGetToken")
    private String mToken;

    public List<CreationItem> getCreations() {
		return mCreations;
	}

	public String getToken() {
        return this.mToken;
    }

    public void setCreations(List<CreationItem> creations) {
        this.mCreations = creations; 
    }

    public void setToken(String token) {
        this.mToken = token;
    }

}
