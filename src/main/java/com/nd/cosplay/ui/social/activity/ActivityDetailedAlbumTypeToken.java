/*
 * Gson type token for ActivityAlbumListInfo, the same target type the album loader's token uses,
 * built with a detail fragment.
 */
package com.nd.cosplay.ui.social.activity;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.ActivityAlbumListInfo;

class ActivityDetailedAlbumTypeToken extends
		TypeToken<ActivityAlbumListInfo> {
	final ActivityDetailedFragment fragment;
	
	ActivityDetailedAlbumTypeToken(ActivityDetailedFragment fragment) {
		this.fragment = fragment;
	}
}
