/*
 * Captures AlbumPicJsonData as a Gson type via TypeToken; holds the new-album fragment.
 */
package com.nd.cosplay.ui.social.home;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicJsonData;

class NewAlbumTypeToken extends TypeToken<AlbumPicJsonData> {

	final SocialNewFragment fragment;

	NewAlbumTypeToken(SocialNewFragment fragment) {
		this.fragment = fragment;
	}


}
