/*
 * Gson type token for RankAlbumInfo, used for deserialisation and built with the rank album list
 * fragment.
 */
package com.nd.cosplay.ui.social.activity;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.RankAlbumInfo;

class RankAlbumInfoTypeToken extends TypeToken<RankAlbumInfo> {
	final RankAlbumListFragment fragment;
	
	RankAlbumInfoTypeToken(RankAlbumListFragment fragment) {
		this.fragment = fragment;
	}
}
