/*
 * A search hot word as Gson reads it: the JSON keys AutoId, Type and SearchKey fill id, type and
 * searchKey, and plain getters and setters expose them without checks.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

///////////////////////////////////////////////////////////////////////////////////////////////////
public class SearchHotWord implements Serializable {
	private static final long serialVersionUID = -8653886225119619608L;
	
	/**
	 * The Java name id is bound to the server key AutoId only by this annotation.
	 */
	@SerializedName ("AutoId")
	private int id;
	
	@SerializedName ("Type")
	private int type;

	/**
	 * Null when the response has no SearchKey key.
	 */
	@SerializedName ("SearchKey")
	private String searchKey;

	public int getId() {
		return id;
	}

	public String getSearchKey() {
		return searchKey;
	}


	public int getType() {
		return type;
	}

	public void setId(int pId) {
		this.id = pId;
	}

	public void setSearchKey(String pSearchKey) {
		this.searchKey = pSearchKey;
	}


	public void setType(int pType) {
		this.type = pType;
	}

}
