/*
 * Supplies the artwork feed page to the shared artwork list base class. It tells that class how to
 * request a page from ApiClient, how to turn the JSON reply into an ArtworkListInfo, and which
 * display modes are on. It listens for event type 3 from EventCenter between onCreate and
 * onDestroy and refreshes the list when one arrives. While resumed, it reports page start and end
 * to analytics.
 */
package com.nd.cosplay.ui.social.home;

import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.app.EventCenter;
import com.nd.cosplay.app.EventListener;
import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.artwork.BaseArtworkListFragment;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkListInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkListJsonData;

import java.lang.reflect.Type;

public class SocialArtworkFragment extends BaseArtworkListFragment implements EventListener {
    private static final String TAG = SocialArtworkFragment.class.getSimpleName();

    public SocialArtworkFragment() {
        // Turns on both the list and grid layouts and the collect control in the base class.
        listEnabled = true;
        gridEnabled = true;
        showCollect = true;
    }

    @Override
    public short getRequestType() {
        return 59;
    }

    @Override
    public void request(Object objId, Object objDate, JsonResponseCallback callback) {
        ApiClient.getInstance().getArtworkList(pageSize, objId, this.pageSize, listPageSize, objDate, callback);
    }

    @Override
    public ArtworkListInfo parse(JsonObject json) {
        return parseArtworkList(json);
    }

    /**
     * Gson yields null for a JSON null, and then null is returned; otherwise the nested data
     * object is returned.
     */
    public ArtworkListInfo parseArtworkList(JsonObject json) {
        Type type = new TypeToken<ArtworkListJsonData>(){}.getType();
        ArtworkListJsonData artworkList = (ArtworkListJsonData)gson.fromJson(json, type);

        if (artworkList == null)
            return null;

        return artworkList.getData();
    }

    @Override
    protected View createContentView() {
        return null;
    }

    @Override
    public long getCacheTime() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy with the same type, so no events arrive once
        // the fragment is destroyed.
        EventCenter.registerListener(3, this);
    }

    @Override
    public void onDestroy() {
        EventCenter.unregisterListener(3, this);
        super.onDestroy();
    }

    @Override
    public void onEvent(int eventType, Object eventData) {
        // Other event types are ignored even if delivered.
        if (eventType == 3) {
            refreshCurrentFragment();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page-end and page-start events are paired by TAG with onResume below.
        AnalyticsHelper.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart(TAG);
    }
}
