/*
 * Artwork list for a single topic, built on BaseArtworkListFragment. The constructor stores the
 * AlbumPicInfo and registers a TopicArtworkListConfig through setOnDataChangeListener. request
 * pages through artworks by album id and topic id via ApiClient, and parse maps each reply to an
 * ArtworkListInfo with Gson. The topic id also serves as the cache time.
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
public class TopicArtworkListFragment extends BaseArtworkListFragment {
    private AlbumPicInfo albumPicInfo;

    /**
     * With this constructor, albumPicInfo must be set through setAlbumPicInfo before getCacheTime
     * or request runs, because both dereference it.
     */
    public TopicArtworkListFragment() {
    }

    public TopicArtworkListFragment(AlbumPicInfo picInfo) {
        super();
        setOnDataChangeListener(new TopicArtworkListConfig(this));
        this.setAlbumPicInfo(picInfo);
    }

    @Override
    protected View createContentView() {
        return null;
    }

    @Override
    public short getRequestType() {
        return 87;
    }

    @Override
    public ArtworkListInfo parse(JsonObject response) {
        return parseArtworkList(response);
    }

    /**
     * Returns the inner ArtworkListInfo, or null for a null response, a reply without data, or a
     * parse exception.
     */
    public ArtworkListInfo parseArtworkList(JsonObject response) {
        ArtworkListInfo artworkList = null;
        if (response == null) {
            return null;
        }
        try {
            Type type = new TopicArtworkListTypeToken(this).getType();
            ArtworkListJsonData json = gson.fromJson(response, type);
            if (json != null && json.getData() != null) {
                artworkList = json.getData();
            }
        } catch (Exception e) {
            Log.e("TopicArtworkListFragment", "ParseFromJson, Exception:" + e.getMessage());
            e.printStackTrace();
        }
        return artworkList;
    }

    @Override
    public long getCacheTime() {
        return showDisplayStyleFragment().getTopicId();
    }

    public void setAlbumPicInfo(AlbumPicInfo albumPicInfo) {
        this.albumPicInfo = albumPicInfo;
    }

    @Override
    public void request(Object page, Object cacheTime, JsonResponseCallback callback) {
        // page must be an Integer. The album id is widened to long for the call, and the page
        // sizes come from the base class.
        int pageIndex = (Integer) page;
        ApiClient.getInstance().getArtworkListByTopicId((long) showDisplayStyleFragment().getAlbumId(), showDisplayStyleFragment().getTopicId(), pageSize, pageIndex, gridPageSize, listPageSize, cacheTime, callback);
    }

    public AlbumPicInfo showDisplayStyleFragment() {
        return albumPicInfo;
    }

    /**
     * Analytics page timing is ended on pause and started on resume under this class's name.
     */
    @Override
    public void onPause() {
        super.onPause();
        AnalyticsHelper.onPageEnd("TopicArtworkListFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart("TopicArtworkListFragment");
    }
}
