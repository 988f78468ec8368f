/*
 * Handles network replies for a ConcreteAlbumFragment: a successful action 16 reply is parsed into
 * AlbumPicJsonData, its first picture refreshes the fragment, and a visible fragment then shows
 * its status dialog.
 */
package com.nd.cosplay.ui.social.ablum;

import android.util.Log;

import com.google.gson.JsonObject;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicJsonData;

import java.lang.reflect.Type;

class AlbumResponseHandler implements JsonResponseCallback {
	final ConcreteAlbumFragment fragment;

	AlbumResponseHandler(ConcreteAlbumFragment concreteAlbumFragment) {
		this.fragment = concreteAlbumFragment;
	}

	@Override
	public void onResponse(short actionId, int erroCode, JsonObject jsonObjectData, Object object) {
		// A null body is only logged; no action is taken.
		if (jsonObjectData == null) {
			Log.d("ConcreteAlbumFragment", "actionId : " + actionId + " statusCode:" + erroCode + " JsonObject is null.");
			return;
		}
		Log.d("ConcreteAlbumFragment", "actionId : " + actionId + " statusCode:" + erroCode + jsonObjectData.toString());
		switch (actionId) {
			case 16:
				// Non-zero error codes are ignored without feedback.
				if (erroCode == 0) {
					Type type = new AlbumPicTypeToken(this).getType();
					AlbumPicJsonData picHaveMore = ConcreteAlbumFragment.gson.fromJson(jsonObjectData, type);
					// Only the first picture in the reply is used; an empty list leaves the
					// fragment unchanged.
					if (picHaveMore != null && picHaveMore.getData() != null && ! picHaveMore.getData().getPics().isEmpty()) {
						fragment.refreshAlbum(picHaveMore.getData().getPics().get(0));
						if (fragment.userVisible) {
							fragment.showStatusDialog(fragment.getAlbumInfo());
						}
					}
				}
				break;
		}
	}
}
