/*
 * Captures AlbumPicJsonData for Gson via TypeToken; keeps the recommend fragment that owns it.
 */
package com.nd.cosplay.ui.social.home;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicJsonData;

class RecommendAlbumTypeToken extends TypeToken<AlbumPicJsonData> {
	final SocialRecommendFragment fragment;

	RecommendAlbumTypeToken(SocialRecommendFragment fragment) {
		this.fragment = fragment;
	}


}
