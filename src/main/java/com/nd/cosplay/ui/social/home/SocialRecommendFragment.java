/*
 * Shows a recommended album list along with auto-scrolling banners of recommended goods. request
 * keeps the list callback and calls getRankInfoByRankingId with ranking id 1. On an empty cursor
 * in grid style, it also asks getRecommendGoods for 20 banner items, which go to a
 * RecommendResponseHandler. Goods JSON that parses is saved to a file cache and shown through a
 * RecommendAdapterUpdater posted 100 ms later. initViews replays the cached goods so banners can
 * appear before the network answers. The fragment keeps one holder per banner created, and starts
 * or stops auto-scroll on each with the lifecycle and the display style.
 */
package com.nd.cosplay.ui.social.home;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.app.EventCenter;
import com.nd.cosplay.app.EventListener;
import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.common.widget.InfiniteAutoScollViewPager;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.https.PicsJsonData;
import com.nd.cosplay.ui.common.CacheFileManager;
import com.nd.cosplay.ui.social.ablum.BaseAlbumListFragment;
import com.nd.cosplay.ui.social.adapter.RecommendGoodsAdapter;
import com.nd.cosplay.ui.social.common.BasePullToRefreshViewFragment;
import com.nd.cosplay.ui.social.common.DisplayStyle;
import com.nd.cosplay.ui.social.webapi.jsondata.AdInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.AdListJsonData;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicJsonData;
import com.viewpagerindicator.IconPageIndicator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SocialRecommendFragment extends BaseAlbumListFragment implements EventListener {
	private static final String logTag = "SocialRecommendFragment";
	/**
	 * Used both as the banner pager's offscreen page limit and as the number of goods asked for.
	 */
	private  int bannerPageLimit =20;
	/**
	 * Filled by createContentView, one holder each time it is called; showDisplayStyleFragment
	 * reads entries 0 and 1.
	 */
	List<RecommendBannerHolder> bannerHolders = null;



    public SocialRecommendFragment() {

        // The adjacent comment means the like buttons are hidden.
        compactCards = false; // 不显示点赞操作按钮
		enableSoftInput = true;
		useToken = true;
    }

	public PicsJsonData<AlbumPicInfo> parseAlbumPics(JsonObject json) {

		PicsJsonData<AlbumPicInfo> picsJsonData = null;
		AlbumPicJsonData albumPics = gson.fromJson(json, new RecommendAlbumTypeToken(this).getType());
		if (albumPics != null) {
			picsJsonData = albumPics.getData();
		}
		return picsJsonData;
	}

    @Override
    public short getRequestType() {
        return 155;
    }

	@Override
	public void onEvent(int eventId, Object param) {
		if (eventId == 3) {
			refreshCurrentFragment();
		}
	}




	/**
	 * Stored so that requestGoods, which takes no callback argument, can hand the list response to
	 * the base class.
	 */
	private JsonResponseCallback pendingCallback;
	@Override
	public void request(Object p, Object ad, JsonResponseCallback callback) {
		pendingCallback = callback;
		// The banner goods are fetched only for the first page (empty cursor) in grid style; in
		// every case the list page itself is then requested.
		if((String)p==""&&displayStyle == DisplayStyle.DISPLAY_STYLE_GRID)
		{
			getCurrentFragment();
			requestGoods(p,ad);
		}
		else
		{
			requestGoods(p,ad);
		}
	}

    private void requestGoods(Object p, Object ad) {
		// The 1L passed here is the ranking id whose entries fill the list.
		ApiClient.getInstance().getRankInfoByRankingId(pageSize, p,
			1L, ad,
			pendingCallback);
    }


	@Override
	protected View createContentView() {
		// Each call inflates a new pager and indicator, wires a new RecommendGoodsAdapter, sets a
		// 5000 ms auto-scroll interval, and records the holder.
		View convertView = LayoutInflater.from(getHostContext()).inflate(R.layout.viewpager_indicator_layout, null);
		RecommendBannerHolder bannerHolder = new RecommendBannerHolder(this);
		bannerHolder.viewPager = (InfiniteAutoScollViewPager) convertView.findViewById(R.id.view_pager);
		bannerHolder.indicator = (IconPageIndicator) convertView.findViewById(R.id.indicator);
		// Turns off the indicator's synced scrolling for this pager.
		bannerHolder.indicator.setSyncScrollViewPager(false);
		bannerHolder.adapter = new RecommendGoodsAdapter(getHostContext());
		bannerHolder.viewPager.setOffscreenPageLimit(bannerPageLimit);
		bannerHolder.viewPager.setAdapter(bannerHolder.adapter);
		bannerHolder.indicator.setViewPager(bannerHolder.viewPager);
		bannerHolder.viewPager.setInterval(5000L);
		bannerHolder.viewPager.setCurrentItem(0);
		// bannerHolders must already exist here; initViews creates it before calling
		// super.initViews().
		bannerHolders.add(bannerHolder);
		return convertView;
	}




    private String cacheKey;
    private void saveCache(String json) {
        if (cacheKey == null || cacheKey.isEmpty()) {
            // The key is built once, from class name, request type and cache value, then reused on
            // later saves.
            cacheKey = BasePullToRefreshViewFragment.class.getSimpleName() + "." + getRequestType() + "."
                    + getCacheTime();
        }
        CacheFileManager.getInstance().saveCache(cacheKey, json);
    }

    private String readCache() {
        if (cacheKey == null || cacheKey.isEmpty()) {
            // The key is made only if saveCache has not made one yet.
            cacheKey = SocialRecommendFragment.class.getSimpleName() + "." + getRequestType() + "." + getCacheTime();
        }

        String json = null;
        try {
            json = CacheFileManager.getInstance().readCache(cacheKey);
        } catch (IOException e) {
            // A failed read is logged and null is returned, which parseCache treats as no cache.
            Log.e(logTag, "getCacheData, Exception:" + e.getMessage());
            e.printStackTrace();
        }

        return json;
    }

    private void loadCache() {
        parseCache(readCache());
    }

    private void parseCache(String cache) {
        // Nothing is shown when the cache is missing or empty.
        if (cache == null || cache.isEmpty()) {
            return;
        }

        try {
            // Passes false for bloadnextpage, since a cached body is always treated as a first
            // load.
            parseGoodsList(gson.fromJson(cache, JsonObject.class), false);
        } catch (Exception e) {
            Log.e(logTag, "parseCacheData, Exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

	boolean parseGoodsList(JsonObject json, boolean bloadnextpage) {
		try {
			// Succeeds only if the data block and its list are both present. The raw JSON is then
			// cached before the goods are shown, so the next initViews can replay it.
			AdListJsonData roles = new GsonBuilder().create().fromJson(json, new AdListTypeToken(this).getType());
			if (roles != null && roles.getData()!=null&&roles.getData().getDataList() != null) {
				saveCache(json.toString());
				showGoods(roles.getData().getDataList());
				return true;
			}
		} catch (Exception e) {
			Log.e(logTag, "getGoodsListInfo,Exception:" + e.getMessage());
			e.printStackTrace();
		}
		return false;
	}

	private void showGoods(List<AdInfo> list) {
		if (list != null) {
			Log.d(logTag, "recommend goods list:" + list.size());
			// The Handler is tied to the calling thread's looper. The adapter update runs 100 ms
			// later on that thread.
			Handler handler = new Handler();
			handler.postDelayed(new RecommendAdapterUpdater(this, list),100);

		}
	}

	@Override
	public PicsJsonData<AlbumPicInfo> parse(JsonObject json) {
		return parseAlbumPics(json);
	}

    @Override
    public long getCacheTime() {
		// Zero, so the cache key ends in ".0" for every user.
		return 0;
    }

	@Override
	protected void initViews() {
		// Created before super.initViews() so createContentView can add to it. loadCache runs
		// after, once views exist.
		bannerHolders = new ArrayList<RecommendBannerHolder>();
		super.initViews();
		loadCache();
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventCenter.registerListener(3, this);
	}

	@Override
	public void onDestroy() {
		EventCenter.unregisterListener(3, this);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		Log.d(logTag, "onPause");
		super.onPause();
		AnalyticsHelper.onPageEnd("SocialRecommendFragment");
		// Stops each banner so no auto-scroll runs while paused; onResume starts them again.
		for (RecommendBannerHolder rbh : bannerHolders) {
			if (rbh.viewPager != null) {
				rbh.viewPager.stopAutoScroll();
			}
		}
	}

	@Override
	public void onResume() {
		Log.d(logTag, "onResume");
		super.onResume();
		AnalyticsHelper.onPageStart("SocialRecommendFragment");
		// Runs first; the loop below then starts every holder's auto-scroll.
		showDisplayStyleFragment();

		for (RecommendBannerHolder rbh : bannerHolders) {
			if (rbh.viewPager != null) {
				rbh.viewPager.startAutoScroll();
			}
		}
	}
	private void showDisplayStyleFragment() {



		// Grid style runs holder 1 and stops holder 0, and any other style does the reverse. At
		// least two holders must be registered, or get(1) throws.
		switch(displayStyle)
		{
			case DISPLAY_STYLE_GRID:
				if (bannerHolders != null) {
					bannerHolders.get(0).viewPager.stopAutoScroll();
					bannerHolders.get(1).viewPager.startAutoScroll();
				}
				break;
			default:
				if (bannerHolders != null) {
                    bannerHolders.get(0).viewPager.startAutoScroll();
                    bannerHolders.get(1).viewPager.stopAutoScroll();
                }

				break;
		}
	}
	private void getCurrentFragment()
	{
		 // Page 1 of bannerPageLimit (20) goods, answered through goodsCallback, not through the
		 // list callback.
		 ApiClient.getInstance().getRecommendGoods(bannerPageLimit, 1, null, goodsCallback);
	}
	private JsonResponseCallback goodsCallback = new RecommendResponseHandler(this);
}
