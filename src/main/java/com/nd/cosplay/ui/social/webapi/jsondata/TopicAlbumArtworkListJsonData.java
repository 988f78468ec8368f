/*
 * Outer JSON envelope whose Data key Gson maps to a TopicAlbumArtworkList. Unlike
 * RecommendAppListJsonData and TopicBuyResponseJsonData, it implements Serializable itself instead
 * of extending BaseParseFromJson.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *
 * <b>描 述</b>:
 * 专题图片和类cos约拍
 *
 * <b>功 能</b>:
 * TopicAlbumArtworkListJsonData
 *
 * <b>用 法</b>:
 * public class TopicAlbumArtworkListJsonData
 */
public class TopicAlbumArtworkListJsonData implements Serializable {
	private static final long	serialVersionUID	= 3110194376820845529L;

	///////////////////////////////////////////////////////////////////////////////////////////////////
	@SerializedName ("Data")
	private TopicAlbumArtworkList	mData;
	///////////////////////////////////////////////////////////////////////////////////////////////////
	public TopicAlbumArtworkListJsonData () {
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////
	public TopicAlbumArtworkList getData () { return this.mData; }
}
