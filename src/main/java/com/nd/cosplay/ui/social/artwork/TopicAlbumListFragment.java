/*
 * Album list for a single topic, built on BaseAlbumListFragment. The topic comes from the
 * AlbumPicInfo given to the constructor. request pages through that topic's albums via ApiClient,
 * and parse turns each reply into a PicsJsonData holding the pictures and the total count. The
 * topic id also serves as the cache time.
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
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumListJsonData;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;

import java.lang.reflect.Type;

@SuppressLint("ValidFragment")
public class TopicAlbumListFragment extends BaseAlbumListFragment {
    private AlbumPicInfo albumPicInfo;

    /**
     * Leaves albumPicInfo null, so request returns early and getCacheTime gives 0.
     */
    public TopicAlbumListFragment() {
    }

    public TopicAlbumListFragment(AlbumPicInfo picInfo) {
        super();
        this.setAlbumPicInfo(picInfo);
    }

    @Override
    protected View createContentView() {
        return null;
    }

    @Override
    public short getRequestType() {
        return 88;
    }

    @Override
    public PicsJsonData<AlbumPicInfo> parse(JsonObject response) {
        return parseAlbumList(response);
    }

    /**
     * Returns null for a null response, a reply without data, or a parse exception. Otherwise the
     * pics come from the inner data list and the total from its dataCount.
     */
    public PicsJsonData<AlbumPicInfo> parseAlbumList(JsonObject response) {
        PicsJsonData<AlbumPicInfo> albumList = null;
        if (response == null) {
            return null;
        }
        try {
            Type type = new AlbumListTypeToken(this).getType();
            AlbumListJsonData json = gson.fromJson(response, type);
            if (json != null && json.getData() != null) {
                albumList = new PicsJsonData<AlbumPicInfo>();
                albumList.setPics(json.getData().getData());
                albumList.setTotal(json.getData().getDataCount());
            }
        } catch (Exception e) {
            Log.e("TopicAlbumListFragment", "ParseFromJson, Exception:" + e.getMessage());
            e.printStackTrace();
        }
        return albumList;

    }

    @Override
    public long getCacheTime() {
        // Uses the topic id as the cache time, or 0 when there is no AlbumPicInfo.
        return showDisplayStyleFragment() != null ? showDisplayStyleFragment().getTopicId() : 0;
    }

    public void setAlbumPicInfo(AlbumPicInfo albumPicInfo) {
        this.albumPicInfo = albumPicInfo;
    }

    @Override
    public void request(Object page, Object cacheTime, JsonResponseCallback callback) {
        // page must be an Integer; a null value or any other type throws before the topic check is
        // reached.
        int pageIndex = (Integer) page;
        if (showDisplayStyleFragment() == null) {
            // A system-recreated instance has no AlbumPicInfo, so there is no topic to request.
            return;
        }
        // pageSize, gridPageSize and listPageSize come from the base class, and the reply goes to
        // the given callback.
        ApiClient.getInstance().getAlbumListByTopicId(showDisplayStyleFragment().getTopicId(), pageSize, pageIndex, gridPageSize, listPageSize, cacheTime, callback);
    }

    /**
     * Returns the stored AlbumPicInfo, which may be null.
     */
    public AlbumPicInfo showDisplayStyleFragment() {
        return albumPicInfo;
    }

    /**
     * Analytics page timing is ended on pause and started on resume under this class's name.
     */
    @Override
    public void onPause() {
        super.onPause();
        AnalyticsHelper.onPageEnd("TopicAlbumListFragment");

    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart("TopicAlbumListFragment");
    }
}
