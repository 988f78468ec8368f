/*
 * Shows a ranking list fetched in a single request of pageSize (50) entries, with request type 7.
 * loadPage starts the request and tells ArtworkRankView that a refresh has begun. parseData takes
 * the whole list from the response. The rank view's footer is added to the list in initView, and
 * loadPage later calls that view, so initView has to run before the first load.
 */
package com.nd.cosplay.ui.social.home;

import android.view.LayoutInflater;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.adapter.RankAlbumAdapter;
import com.nd.cosplay.ui.social.artwork.ArtworkRankView;
import com.nd.cosplay.ui.social.common.BasePullToRefreshListFragment;
import com.nd.cosplay.ui.social.webapi.jsondata.Rank;
import com.nd.cosplay.ui.social.webapi.jsondata.RankInfo;

public class SocialRankFragment extends BasePullToRefreshListFragment {
    /**
     * Created in initView and used by loadPage, so it is null until initView has run.
     */
    private ArtworkRankView rankView;

    public SocialRankFragment() {
        super(R.layout.rankcosplay_layout, R.id.rank_showcase_listview);

        // 默认参数
        pageSize = 50;
        // Lazy loading is on, so the first fetch waits for the base class to ask for it.
        lazyLoadEnabled = true;
    }

    @Override
    protected short getRequestType() {
        return 7;
    }

    @Override
    protected void loadPage(int page, Object extData) {
        // The page argument is ignored, so every load asks for the same first pageSize entries.
        ApiClient.getInstance().getPageData(pageSize, null, this);
        rankView.onRefreshStart();
    }

    @Override
    protected void initView(LayoutInflater mInflater) {
        rankView = new ArtworkRankView(getContext());
        // The footer must be added here, before the adapter is set on the list.
        listView.addFooterView(rankView.footerView);
    }

    @Override
    protected boolean parseData(JsonObject json, Object extData) {
        boolean result = false;
        // A new local Gson is built here, which hides any gson field the base class may have.
        Gson gson = new GsonBuilder().create();
        RankInfo jsonData = gson.fromJson(json, new RankTypeToken(this).getType());
        if (jsonData == null || jsonData.getData() == null) {
            result = false;
        } else {
            // A response without a data list returns false and leaves dataList unchanged.
            dataList = jsonData.getData();
            // The whole ranking arrives at once, so the total is the size of the list received.
            totalCount = dataList.size();

            result = true;
        }

        return result;
    }

    @Override
    protected Object createAdapter() {
        return createRankAdapter();
    }

    protected ListDataAdapter<Rank> createRankAdapter() {
        // The adapter takes pageSize (50) as the page size.
        return new RankAlbumAdapter<>(getContext(), listView, pageSize, null, null);
    }
}
