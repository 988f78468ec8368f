/*
 * Builds the discovery screen: a pull-to-refresh list of activity categories under a header with
 * an auto-scrolling activity banner, a grid of big categories and a grid of recommended apps. Each
 * header section has its own request method, callback object, cache key and parse method.
 * onCreateView first shows what the cache file manager holds for each section, and onEditCancelled
 * requests all three again from the server. The list itself is paged by the base class through
 * loadPage and parseData. The action bar gets a centered custom view with a search button, and one
 * instance is shared through getInstance until onDestroy clears it.
 */
package com.nd.cosplay.ui.social.home;

import android.app.ActionBar;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.cosplay.R;
import com.nd.cosplay.common.widget.InfiniteAutoScollViewPager;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.common.CacheFileManager;
import com.nd.cosplay.ui.social.adapter.CategoryAdapter;
import com.nd.cosplay.ui.social.adapter.DiscoveryActivityAdapter;
import com.nd.cosplay.ui.social.adapter.DiscoveryCategoryAdapter;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.adapter.RecommendAppAdapter;
import com.nd.cosplay.ui.social.common.BasePullToRefreshListFragment;
import com.nd.cosplay.ui.social.webapi.jsondata.ActivityCategory;
import com.nd.cosplay.ui.social.webapi.jsondata.ActivityCategoryListInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.ActivityJsonData;
import com.nd.cosplay.ui.social.webapi.jsondata.BigCategoryInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.BigCategoryListJsonData;
import com.nd.cosplay.ui.social.webapi.jsondata.RecommendApp;
import com.nd.cosplay.ui.social.webapi.jsondata.RecommendAppListJsonData;
import com.viewpagerindicator.IconPageIndicator;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class SocialDiscoveryFragment extends BasePullToRefreshListFragment {

    /**
     * Set by loadActivityCache to the class's simple name; the other two cache keys add a suffix
     * to that name so the entries stay apart.
     */
    String activityCacheKey;
    private DiscoveryActivityAdapter activityAdapter;
    private InfiniteAutoScollViewPager bannerPager;
    private IconPageIndicator bannerIndicator;

    private int bigCategoryCount;
    private List<BigCategoryInfo> bigCategories;
    private GridView categoryGrid;
    private CategoryAdapter categoryAdapter;
    private ActionBar actionBar;



    private int recommendAppCount;
    private List<RecommendApp> recommendApps;
    private GridView appGrid;
    private RecommendAppAdapter appAdapter;
    private View appHeaderView;
    private View appBodyView;
    private View appFooterView;

    private static SocialDiscoveryFragment sInstance = null;


    String categoryCacheKey; // 一级分类
    String recommendAppCacheKey; // 推荐应用
    /**
     * Stays -1 here; loadPage passes it, widened to long, as the first argument of
     * getChildCategories.
     */
    private int sourceId = -1;

    /**
     * Each callback object is built with this fragment as its only argument when the fragment is
     * constructed.
     */
    private JsonResponseCallback activityCallback = new DiscoveryActivityResponseHandler(this);


    public SocialDiscoveryFragment() {
        // The base class receives the layout and the id of the pull-to-refresh list. A pageSize of
        // 5 then applies to loadPage and to the list adapter.
        super(2130903311,
                R.id.pull_refresh_gv_activity_category_album_list);
        pageSize = 5;
    }

    /**
     * The second null check inside the class lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static SocialDiscoveryFragment getInstance() {
        if (sInstance == null) {
            synchronized (SocialDiscoveryFragment.class) {
                if (sInstance == null) {
                    sInstance = new SocialDiscoveryFragment();
                }
            }
        }
        return sInstance;
    }

    /**
     * The reply goes to activityCallback; this method does not touch the banner itself.
     */
    private void requestActivityList() {
        ApiClient.getInstance().getFieldSortedList("AutoId",
                3, 1, 1, null, this.activityCallback);
    }

    private void loadActivityCache() {
        activityCacheKey = SocialDiscoveryFragment.class.getSimpleName();
        try {
            // keeps the IOException handler reachable for the compiler
            if (false) {
                throw (IOException) null;
            }
            // An absent or empty cache entry leaves the banner as initView set it up.
            String jsonString = CacheFileManager.getInstance().readCache(activityCacheKey);
            if (jsonString != null && !jsonString.equals("")) {
                Gson gson = new Gson();
                JsonObject json = gson.fromJson(jsonString, JsonObject.class);
                parseActivityList(json);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Needs the banner pager, its indicator and activityAdapter, which only initView assigns. When
     * any level of the data is missing, the banner's auto-scroll is stopped. Otherwise the adapter
     * receives the items and is set on the pager again, and the indicator is rebound and
     * refreshed. Any exception, such as malformed JSON, is logged and dropped, leaving the banner
     * as it was.
     */
    void parseActivityList(JsonObject json) {
        try {
            Gson gson = new GsonBuilder().create();
            Type type = new TypeToken<ActivityJsonData>(){}.getType();

            ActivityJsonData activityListData = gson.fromJson(json, type);
            if (activityListData == null || activityListData.getData() == null || activityListData.getData().getData() == null) {
                bannerPager.stopAutoScroll();
            } else {
                activityAdapter.setItems(activityListData.getData().getData());
                bannerPager.setAdapter(activityAdapter);
                bannerIndicator.setViewPager(bannerPager);
                bannerIndicator.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Log.e("SocialDiscoveryFragment", "getActivityListInfo,Exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    private JsonResponseCallback categoryCallback = new DiscoveryCategoryResponseHandler(this);

    private void requestCategoryList() {
        ApiClient.getInstance().getBigCategories(100, 1, null, categoryCallback);
    }

    private void loadCategoryCache() {
        // The suffix keeps this entry apart from the activity banner's cache entry.
        categoryCacheKey = SocialDiscoveryFragment.class.getSimpleName() + "CategoryCache";
        try {
            // keeps the IOException handler reachable for the compiler
            if (false) {
                throw (IOException) null;
            }
            String jsonString = CacheFileManager.getInstance().readCache(categoryCacheKey);
            if (jsonString != null && !jsonString.equals("")) {
                Gson gson = new Gson();
                JsonObject json = gson.fromJson(jsonString, JsonObject.class);
                parseCategoryList(json);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    private JsonResponseCallback appCallback = new DiscoveryDataResponseHandler(this);

    final void requestRecommendAppList() {
        ApiClient.getInstance().getPagedList(1, 100, null, appCallback);
    }

    private void loadRecommendAppCache() {
        // A separate suffix again, so the recommended app cache does not overwrite the category or
        // banner entries.
        recommendAppCacheKey = SocialDiscoveryFragment.class.getSimpleName() + "RecommendAppCache";
        try {
            // keeps the IOException handler reachable for the compiler
            if (false) {
                throw (IOException) null;
            }
            String jsonString = CacheFileManager.getInstance().readCache(recommendAppCacheKey);
            if (jsonString != null && !jsonString.equals("")) {
                Gson gson = new Gson();
                JsonObject json = gson.fromJson(jsonString, JsonObject.class);
                parseRecommendAppList(json);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces the stored big categories and their count, then redraws the grid. When the JSON has
     * no data object, nothing changes. A null parse result fails on getData and ends in the catch,
     * which logs it.
     */
    void parseCategoryList(JsonObject json) {
        try {
            Gson gson = new GsonBuilder().create();
            Type type = new TypeToken<BigCategoryListJsonData>(){}.getType();
            BigCategoryListJsonData list = gson.fromJson(json, type);

            if (list.getData() != null) {
                bigCategories = list.getData().getDataList();
                bigCategoryCount = list.getData().getDataCount();

                categoryAdapter.setItems(bigCategories, bigCategoryCount);
                categoryAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Log.e("SocialDiscoveryFragment", "getCategoryList,Exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Decides visibility from the list size. No data object or an empty list hides appHeaderView,
     * appGrid, appBodyView and appFooterView. One or more apps shows the grid, body and footer
     * again and hands the list and the server's count to the adapter. For example, a reply with 3
     * apps and dataCount 3 sets isEmpty to false and fills the grid with those 3. As in the other
     * parsers, any exception is logged and swallowed.
     */
    void parseRecommendAppList(JsonObject json) {
        try {
            Gson gson = new GsonBuilder().create();
            Type type = new TypeToken<RecommendAppListJsonData>(){}.getType();
            RecommendAppListJsonData list = gson.fromJson(json, type);

            boolean isEmpty = true;

            if (list.getData() != null) {
                if (list.getData().getDataList().size() > 0) {
                    isEmpty = false;
                }
            }

            if (isEmpty) {
                appHeaderView.setVisibility(View.GONE);
                appGrid.setVisibility(View.GONE);
                appBodyView.setVisibility(View.GONE);
                appFooterView.setVisibility(View.GONE);
            } else {
                if (appHeaderView.getVisibility() == View.GONE) {
                    appHeaderView.setVisibility(View.GONE);
                }
                if (appGrid.getVisibility() == View.GONE) {
                    appGrid.setVisibility(View.VISIBLE);
                }
                if (appBodyView.getVisibility() == View.GONE) {
                    appBodyView.setVisibility(View.VISIBLE);
                }
                if (appFooterView.getVisibility() == View.GONE) {
                    appFooterView.setVisibility(View.VISIBLE);
                }

                recommendApps = list.getData().getDataList();
                recommendAppCount = list.getData().getDataCount();

                appAdapter.setItems(recommendApps, recommendAppCount);
                appAdapter.notifyDataSetChanged();
            }
        }catch (Exception e) {
            Log.e("SocialDiscoveryFragment", "paraseRecommendAppList,Exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected short getRequestType() {
        return 13;
    }

    /**
     * The status argument is not used. pageSize is 5 from the constructor, and this fragment
     * itself is cast to JsonResponseCallback to receive the reply.
     */
    @Override
    protected void loadPage(int page, Object status) {
        ApiClient.getInstance().getChildCategories((long) sourceId, pageSize, page, (Object) null, (JsonResponseCallback) this);
    }

    /**
     * Builds the list header that holds the banner, the recommended app grid and the category
     * grid, giving each grid its own adapter.
     */
    @Override
    protected void initView(LayoutInflater inflater) {
        contentView = inflater.inflate(2130903312, null);
        bannerPager = (InfiniteAutoScollViewPager) contentView.findViewById(R.id.activity_pager);
        bannerIndicator = (IconPageIndicator) contentView.findViewById(R.id.activity_indicator);
        bannerIndicator.setSyncScrollViewPager(false);

        appHeaderView = contentView.findViewById(R.id.ll_recommendapp_title_group);
        appBodyView = contentView.findViewById(R.id.iv_divider_recommendapp_title);
        appFooterView = contentView.findViewById(R.id.iv_divider);
        appGrid = (GridView) contentView.findViewById(R.id.gv_recommendapp);
        appAdapter = new RecommendAppAdapter(getActivity(), appGrid);
        appGrid.setAdapter(appAdapter);

        categoryGrid = (GridView) contentView.findViewById(R.id.grid);
        categoryAdapter = new CategoryAdapter(getActivity(), categoryGrid);
        categoryGrid.setAdapter(categoryAdapter);

        View seeMoreView = contentView.findViewById(R.id.ll_activity_title_group);
        seeMoreView.setOnClickListener(discoverClickListener);

        // Keeps up to 20 banner pages on each side of the current one alive.
        bannerPager.setOffscreenPageLimit(20);

        activityAdapter = new DiscoveryActivityAdapter(getContext());
        // The adapter starts empty; parseActivityList fills it and sets it on the pager again.
        bannerPager.setAdapter(activityAdapter);
        bannerIndicator.setViewPager(bannerPager);

        // Scrolls every 5000 ms from the moment the view is built; onPause stops scrolling and
        // onResume restarts it.
        bannerPager.setInterval(5000L);
        bannerPager.startAutoScroll();
    }

    /**
     * Field initializers run during construction, before initView, so this listener already exists
     * when the see-more view is wired to it.
     */
    private View.OnClickListener discoverClickListener = new SeeMoreClickListener(this);

    @Override
    protected Object createAdapter() {
        return createCategoryAdapter();
    }

    /**
     * Replaces dataList with the page's categories and totalCount with the server count, then
     * returns true. It returns false when the reply has no data object, and also when parsing
     * throws, which includes a null result failing on getData. The state argument is not read.
     */
    @Override
    protected boolean parseData(JsonObject json, Object state) {
        try {
            Gson gson = new GsonBuilder().create();
            Type type = new TypeToken<ActivityCategoryListInfo>(){}.getType();

            ActivityCategoryListInfo deviceInfo = gson.fromJson(json, type);
            if (deviceInfo.getData() == null) {
                return false;
            }
            dataList = deviceInfo.getData().getData();
            this.totalCount = deviceInfo.getData().getDataCount();
            return true;
        } catch (Exception e) {
            Log.e("SocialDiscoveryFragment", "getCategoryInfo,Exception:" + e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    protected ListDataAdapter<ActivityCategory> createCategoryAdapter() {
        // getCurrentState() is cast to PullToRefreshListView, so it must return that view when the
        // adapter is created.
        return new DiscoveryCategoryAdapter(getContext(), (PullToRefreshListView)this.getCurrentState(), this.pageSize, null, null);
    }

    @Override
    public void onEditCancelled() {
        // Fetches all three header sections from the server before the base class handles the
        // cancel.
        requestActivityList();
        requestRecommendAppList();
        requestCategoryList();
        super.onEditCancelled();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupActionBar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("SocialDiscoveryFragment", "onCreateView");
        this.setContext(getActivity());


        actionBar = getActivity().getActionBar();

        this.inflateLayout(inflater, container);
        this.onStartLoad();
        this.onViewCreated2();


        // The cached header data is parsed only after the base-class calls above; the parse
        // methods need the views that initView assigns.
        loadActivityCache();
        loadRecommendAppCache();
        loadCategoryCache();
        loadCachedData();

        return rootView;
    }

    @Override
    public void onDestroy() {
        Log.d("SocialDiscoveryFragment", "onDestroy");
        sInstance = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Log.d("SocialDiscoveryFragment", "onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The pager exists only once initView has run, hence the null checks here and in onResume.
        if (bannerPager != null)
            bannerPager.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (bannerPager != null)
            bannerPager.startAutoScroll();
    }

    /**
     * Leaves tab navigation and removes every tab before installing a centered custom view, so no
     * earlier tabs remain on the bar.
     */
    public void setupActionBar() {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            actionBar.removeAllTabs();
            View v = getActivity().getLayoutInflater().inflate(2130903319, null);
            ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.FILL_PARENT,
                    ActionBar.LayoutParams.FILL_PARENT,
                    Gravity.CENTER_HORIZONTAL  | Gravity.CENTER_VERTICAL);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setCustomView(v, layoutParams);
            // setDisplayOptions replaces all display flags with these two, so home and home-as-up
            // stay off whatever the earlier calls set.
            actionBar.setDisplayOptions(
                    ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_USE_LOGO);

            actionBar.setDisplayShowCustomEnabled(true);
            // The search button is looked up in the custom view inflated just above.
            v.findViewById(R.id.btn_search).setOnClickListener(new DiscoverySearchClickListener(this));

            actionBar.show();
        }
    }

}
