/*
 * Artwork ranking list: it requests ranked artworks by page with no album or artwork id, parses
 * the reply with Gson into an ArtworkListInfo, and returns zero as its cache value. It clears both
 * list and grid flags, which the base class passes as lazyLoadEnabled to the list and grid display
 * fragments.
 */
package com.nd.cosplay.ui.social.artwork;

import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkListInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkRankJsonData;

import java.lang.reflect.Type;

public class ArtworkRankFragment extends BaseArtworkListFragment{
	public ArtworkRankFragment() {
		super();
		listEnabled = false; 
		gridEnabled = false;
	}

	public ArtworkListInfo parseArtworkList(JsonObject result) {
		// Unlike the album fragments, this does not catch Gson exceptions, so they reach the
		// caller.
		Type jsonType = new ArtworkRankFragmentTypeToken(this).getType();
		ArtworkRankJsonData jsonData = (ArtworkRankJsonData)gson.fromJson(result, jsonType);
		return jsonData == null ? null : jsonData.getData();
	}

	@Override
	public short getRequestType() {
		return 94;
	}

	@Override
	public void request(Object requestToken, Object tag, JsonResponseCallback callback) {
		// The token must be a boxed Integer page number.
		int nextPage = (Integer) requestToken;
		ApiClient.getInstance().getArtWorkRankInfo(pageSize, nextPage, gridPageSize, listPageSize, tag, callback);
	}
	
	@Override
	protected View createContentView() {
		return null;
	}

	@Override
	public ArtworkListInfo parse(JsonObject result) {
		return parseArtworkList(result);
	}
	
	@Override
	public long getCacheTime() {
		// A fixed zero, since no id is involved in this request.
		return 0;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
