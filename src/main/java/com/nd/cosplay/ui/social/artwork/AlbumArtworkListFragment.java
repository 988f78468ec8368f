/*
 * Lists the artworks of one album picture in list and grid styles, giving the base list fragment
 * its request, its parser and its cache value. request asks the API client for the page named by
 * the token, keyed by the album picture's auto id, and parse turns the JSON reply into an
 * ArtworkListInfo through Gson. Both request and getCacheTime read the AlbumPicInfo given to the
 * constructor; the no-argument constructor leaves it null.
 */
package com.nd.cosplay.ui.social.artwork;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import com.google.gson.JsonObject;
import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkListInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkListJsonData;

import java.lang.reflect.Type;

@SuppressLint("ValidFragment")
public class AlbumArtworkListFragment extends BaseArtworkListFragment {

	private AlbumPicInfo albumPicInfo;

	public AlbumArtworkListFragment() {
	}

	public AlbumArtworkListFragment(AlbumPicInfo albumPicInfo) {
		this.albumPicInfo = albumPicInfo;
	}

	public ArtworkListInfo parseArtworkList(JsonObject result) {
		ArtworkListInfo artworkData = null;
		// A null reply skips parsing and yields null, as do a parse exception and a reply with no
		// data body.
		if (result == null) {
		} else {
			try {
				// The type token gives Gson the generic type it needs to build ArtworkListJsonData
				// from the JSON tree.
				Type jsonType = new AlbumArtworkListTypeToken(this).getType();
				ArtworkListJsonData jsonData = (ArtworkListJsonData) gson
						.fromJson(result, jsonType);
				if (jsonData != null) {
					artworkData = jsonData.getData();
				}
			} catch (Exception e) {
				Log.e("AlbumArtworkListFragment", "ParseFromJson, Exception:"
						+ e.getMessage());
				e.printStackTrace();
			}
		}
		return artworkData;
	}

	@Override
	public short getRequestType() {
		return 86;
	}

	@Override
	public void request(Object nextToken, Object tag, JsonResponseCallback callback) {
		// The token must be a boxed Integer page number; any other type throws ClassCastException
		// here.
		int nextPage = (Integer) nextToken;
		ApiClient.getInstance().getAlbumListByTopicId(
				showDisplayStyleFragment().getAlbumPicAutoId(), pageSize,
				nextPage, gridPageSize, listPageSize, tag, callback);
	}

	@Override
	protected View createContentView() {
		// No header view is built for this list, so initViews passes null headers to both display
		// fragments.
		return null;
	}

	@Override
	public ArtworkListInfo parse(JsonObject result) {
		return parseArtworkList(result);
	}

	@Override
	public long getCacheTime() {
		// Returns the album picture's auto id as the value, not a time span.
		return showDisplayStyleFragment().getAlbumPicAutoId();
	}

	public AlbumPicInfo showDisplayStyleFragment() {
		return albumPicInfo;
	}

	@Override
	public void onPause() {
		super.onPause();
		AnalyticsHelper.onPageEnd("AlbumArtworkListFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		AnalyticsHelper.onPageStart("AlbumArtworkListFragment");
	}
}
