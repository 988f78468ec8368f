/*
 * Binds the praise list body: a DataCount and the "Users" array as PraiserInfo entries. Both are
 * read-only here. getUsers returns the held list, which is null if "Users" is absent, and the
 * count is not derived from that list.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PraiserList implements Serializable{
	private static final long serialVersionUID = -8881432036103993495L;
	@SerializedName("DataCount")
	private int mDataCount;
	@SerializedName("Users")
	private List<PraiserInfo> mPraiserList;
	
	public int getDataCount() {
		return mDataCount;
	}
    public List<PraiserInfo> getUsers() {
        return mPraiserList;
    }
}
