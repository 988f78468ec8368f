/*
 * Subclass of Gson's TypeToken whose getType() yields AlbumPicJsonData for parsing album picture
 * responses.
 */
package com.nd.cosplay.ui.social.ablum;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicJsonData;

class AlbumPicTypeToken extends TypeToken<AlbumPicJsonData> {
	final AlbumResponseHandler handler;

	AlbumPicTypeToken(AlbumResponseHandler albumResponseHandler) {
		handler = albumResponseHandler;
	}
}
