/*
 * Adds to BaseJsonData one field, its getter and its setter, besides the serial version.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;
import com.nd.cosplay.https.BaseJsonData;

/**
 * Response wrapper whose "Data" object is bound to ActivityAlbumList.
 */
public class RankAlbumInfo extends BaseJsonData{
	private static final long serialVersionUID = 1326428474937362266L;

    @SerializedName("Data")
    private ActivityAlbumList mRankAlbumList;
    
	public final ActivityAlbumList getRankAlbumList() {
		return mRankAlbumList;
	}

	public void setRankAlbumList(ActivityAlbumList mRankAlbumList) {
		this.mRankAlbumList = mRankAlbumList;
	}


	

}
