/*
 * Subclass of Gson's TypeToken whose getType() yields AlbumPicJsonData, used by
 * SingleAlbumResponseHandler to parse album replies.
 */
package com.nd.cosplay.ui.social.ablum;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicJsonData;

class SingleAlbumPicTypeToken extends TypeToken<AlbumPicJsonData> {
	final SingleAlbumResponseHandler handler;

	SingleAlbumPicTypeToken(SingleAlbumResponseHandler singleAlbumResponseHandler) {
		this.handler = singleAlbumResponseHandler;
	}
}
