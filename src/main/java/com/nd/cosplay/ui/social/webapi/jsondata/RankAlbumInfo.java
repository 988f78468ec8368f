package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;
import com.nd.cosplay.https.BaseJsonData;

/**
 * Response wrapper whose "Data" object is bound to RankAlbumList.
 */
public class RankAlbumInfo extends BaseJsonData{
	private static final long serialVersionUID = 1326428474937362266L;

    @SerializedName("Data")
    private RankAlbumList mRankAlbumList;
    
	public final RankAlbumList getRankAlbumList() {
		return mRankAlbumList;
	}

	public void setRankAlbumList(RankAlbumList mRankAlbumList) {
		this.mRankAlbumList = mRankAlbumList;
	}


	

}
