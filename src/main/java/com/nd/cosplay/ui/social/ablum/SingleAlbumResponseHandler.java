/*
 * Handles network replies for SingleConcreteAlbumActivity: a successful action 16 reply is parsed,
 * and its first picture refreshes the activity's content fragment. Unlike AlbumResponseHandler, it
 * shows no status dialog.
 */
package com.nd.cosplay.ui.social.ablum;

import android.util.Log;

import com.google.gson.JsonObject;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicJsonData;

import java.lang.reflect.Type;

class SingleAlbumResponseHandler implements JsonResponseCallback {
	final SingleConcreteAlbumActivity activity;

	SingleAlbumResponseHandler(SingleConcreteAlbumActivity singleConcreteAlbumActivity) {
		this.activity = singleConcreteAlbumActivity;
	}

	@Override
	public void onResponse(short actionId, int erroCode, JsonObject jsonObjectData, Object object) {
		// A null body is only logged and dropped.
		if (jsonObjectData == null) {
			Log.d(SingleConcreteAlbumActivity.TAG, "actionId : " + actionId + " statusCode:" + erroCode + " JsonObject is null.");
			return;
		}
		Log.d(SingleConcreteAlbumActivity.TAG, "actionId : " + actionId + " statusCode:" + erroCode + jsonObjectData.toString());
		switch (actionId) {
			case 16:
				// Other error codes are ignored.
				if (erroCode == 0) {
					Type type = new SingleAlbumPicTypeToken(this).getType();
					AlbumPicJsonData picHaveMore = SingleConcreteAlbumActivity.gson.fromJson(jsonObjectData, type);
					if (picHaveMore != null && picHaveMore.getData() != null && ! picHaveMore.getData().getPics().isEmpty()) {
						// When the activity has no content fragment the refresh is skipped; a
						// fragment of another type would fail the cast.
						ConcreteAlbumFragment fragment = (ConcreteAlbumFragment) activity.contentFragment;
						if (fragment != null) {
							fragment.refreshAlbum(picHaveMore.getData().getPics().get(0));
						}
					}
				}
				break;
		}
	}
}
