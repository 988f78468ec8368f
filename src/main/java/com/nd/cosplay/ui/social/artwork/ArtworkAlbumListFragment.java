/*
 * Shows the album pictures linked to one artwork, paging them from the API by artwork id. parse
 * turns each reply into a PicsJsonData of AlbumPicInfo and also replaces the held ArtworkInfo with
 * the one in the reply, so later requests, the cache value and the header picture follow the
 * server's copy. The header view from createContentView shows the artwork's picture path in a
 * retrying image view.
 */
package com.nd.cosplay.ui.social.artwork;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import com.google.gson.JsonObject;
import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.https.PicsJsonData;
import com.nd.cosplay.ui.social.ablum.BaseAlbumListFragment;
import com.nd.cosplay.ui.social.common.RetryImageViewFactory;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkJsonData;

import java.lang.reflect.Type;

@SuppressLint("ValidFragment")
public class ArtworkAlbumListFragment extends BaseAlbumListFragment {

	/**
	 * Starts as an empty ArtworkInfo so the no-argument constructor still leaves an object to read
	 * an id from.
	 */
	private ArtworkInfo artworkInfo = new ArtworkInfo();

	public ArtworkAlbumListFragment() {
	}

	public ArtworkAlbumListFragment(ArtworkInfo info) {
		setArtworkInfo(info);
	}

	public PicsJsonData<AlbumPicInfo> parseArtworkData(JsonObject result) {
		PicsJsonData<AlbumPicInfo> toData = null;
		if (result == null) {
		} else {
			try {

				Type jsonType = new ArtworkAlbumTypeToken(this).getType();
				ArtworkJsonData jsonData = (ArtworkJsonData) gson
						.fromJson(result, jsonType);
				// A reply without a data body leaves the current artwork untouched and returns
				// null.
				if (jsonData != null && jsonData.getData() != null) {
					// Replacing the artwork here means getCacheTime and request use the id from
					// the latest reply.
					setArtworkInfo(jsonData.getData());
					toData = new PicsJsonData<AlbumPicInfo>();
					toData.setPics(jsonData.getData().getAlbumPicList());
					// The total comes from the server's count field, not from the size of the
					// picture list, so it can be larger than one page.
					toData.setTotal(jsonData.getData().getAlubmPicListCount());
				}
			} catch (Exception e) {
				Log.e("ArtworkAlbumListFragment",
						"ParseFromJson, Exception:" + e.getMessage());
				e.printStackTrace();
			}
		}
		return toData;
	}

	@Override
	public short getRequestType() {
		return 39;
	}

	public void setArtworkInfo(ArtworkInfo artworkInfo) {
		this.artworkInfo = artworkInfo;
	}

	@Override
	public void request(Object nextToken, Object tag, JsonResponseCallback callback) {
		// The token must be a boxed Integer page number.
		int nextPage = (Integer) nextToken;
		ApiClient.getInstance().getArtworkAlbumList(artworkInfo.getId(),
				pageSize, nextPage, gridPageSize, listPageSize, tag, callback);
	}

	@Override
	protected View createContentView() {
		return RetryImageViewFactory.createRetryImageView(getHostContext(),
				showDisplayStyleFragment().getPicPath());
	}

	@Override
	public PicsJsonData<AlbumPicInfo> parse(JsonObject result) {
		return parseArtworkData(result);
	}

	@Override
	public long getCacheTime() {
		// Returns the artwork id as the value, not a time span.
		return artworkInfo.getId();
	}

	public ArtworkInfo showDisplayStyleFragment() {
		return artworkInfo;
	}

	@Override
	public void onPause() {
		super.onPause();
		AnalyticsHelper.onPageEnd("ArtworkAlbumListFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		AnalyticsHelper.onPageStart("ArtworkAlbumListFragment");
	}
}
