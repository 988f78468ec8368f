/*
 * Gson type token for ActivityAlbumListInfo; ConcreteAlbumLoader.parseResponse builds one to get
 * the type it passes to fromJson.
 */
package com.nd.cosplay.ui.social.activity;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.ActivityAlbumListInfo;

class ActivityAlbumListTypeToken extends TypeToken<ActivityAlbumListInfo> {
	final ConcreteAlbumLoader loader;
	
	ActivityAlbumListTypeToken(ConcreteAlbumLoader loader) {
		this.loader = loader;
	}	
}
