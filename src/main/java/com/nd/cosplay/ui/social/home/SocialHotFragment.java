/*
 * Shows a paged album list whose request passes 2 as the first argument to getAlbumList. It uses
 * request type 9 and cache value 2. The base album list fragment drives the paging through request
 * and parse. parse turns the JSON into a PicsJsonData through AlbumPicJsonData. The fragment
 * listens for event 3 from onCreate to onDestroy and refreshes the current page when it fires.
 * Page start and end are reported to analytics on resume and pause.
 */
package com.nd.cosplay.ui.social.home;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.nd.cosplay.app.EventCenter;
import com.nd.cosplay.app.EventListener;
import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.https.PicsJsonData;
import com.nd.cosplay.ui.social.ablum.BaseAlbumListFragment;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicJsonData;

public class SocialHotFragment extends BaseAlbumListFragment implements
		EventListener {
	/**
	 * These flags are set before any base-class setup runs: soft input on, compact cards, token on
	 * requests.
	 */
	public SocialHotFragment() {
		enableSoftInput = true;
		compactCards = true;
		useToken = true;
	}

	public PicsJsonData<AlbumPicInfo> parseAlbumPics(JsonObject json) {

		PicsJsonData<AlbumPicInfo> picsJsonData=null;
		// Returns null when the body cannot be decoded, and the caller gets null rather than an
		// empty page.
		AlbumPicJsonData albumPics = gson.fromJson(json, new HotAlbumTypeToken(this).getType());
		if (albumPics != null) {
			picsJsonData=albumPics.getData();
		}
		return picsJsonData;
	}

    @Override
    public short getRequestType() {
        return 9;
    }

	@Override
	public void onEvent(int eventId, Object param) {
		if (eventId == 3) {
			refreshCurrentFragment();
		}
	}

    @Override
    public void request(Object p, Object ad, JsonResponseCallback callback) {
        // p is the page cursor from the base class. The grid and list page sizes are sent along
        // with pageSize.
        ApiClient.getInstance().getAlbumList(2, pageSize, p, gridPageSize, listPageSize, ad,
                callback);
    }

    @Override
    public PicsJsonData<AlbumPicInfo> parse(JsonObject json) {
        return parseAlbumPics(json);
    }

    @Override
    public long getCacheTime() {
        // SocialNewFragment returns 1 here, so the two album lists keep separate values.
        return 2L;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registered here and removed in onDestroy, so the listener lives exactly as long as the
		// fragment.
		EventCenter.registerListener(3, this);
	}

	@Override
	public void onDestroy() {
		EventCenter.unregisterListener(3, this);
		super.onDestroy();
	}

	 @Override
	    public void onPause() {
	        super.onPause();
	        // Pairs with onPageStart in onResume, so each visible stretch of this page is timed
	        // once.
	        AnalyticsHelper.onPageEnd("SocialHotFragment");
	    }

	    @Override
	    public void onResume() {
	        super.onResume();
	        AnalyticsHelper.onPageStart("SocialHotFragment");
	    }
}
