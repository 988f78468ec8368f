/*
 * Shows a pull-to-refresh grid of big categories. It first fills the grid from a cached JSON copy
 * and then asks the server for page 1. launch() puts the big category id and name into the intent,
 * and initViews reads them back, falling back to id 1 and an empty name. The paging state
 * (pageIndex, hasMore, isRefreshing) is shared between refreshData, loadMore and the listener and
 * response-handler objects built with this activity. onReady loads the cache before refreshing, so
 * cached items are on screen while the request is pending.
 */
package com.nd.cosplay.ui.topic;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.base.BaseActivity;
import com.nd.cosplay.ui.base.BaseFragment;
import com.nd.cosplay.ui.common.CacheFileManager;
import com.nd.cosplay.ui.social.webapi.jsondata.BigCategoryInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.BigCategoryListData;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Topic Category List
 */
public class BigCategoryActivity extends BaseActivity {

    PullToRefreshGridView pullToRefreshGrid;
    BigCategoryAdapter categoryAdapter;
    String categoryName;
    /**
     * Starts at 1. initViews also sets it back to 1 and clears hasCategoryId when the intent
     * carries no id extra.
     */
    long bigCategoryId = 1;
    /**
     * refreshData sets this to true (a page-1 request) and loadMore sets it to false, so it
     * records which kind of request is outstanding.
     */
    boolean isRefreshing;
    boolean hasMore = true;
    int pageSize = 10;
    /**
     * Page numbers start at 1. refreshData resets this to 1 and loadMore increments it before
     * requesting, so the first loadMore after a refresh asks for page 2.
     */
    private int pageIndex = 1;
    boolean hasCategoryId = true;
    String cacheKey = null;

    /**
     * 打开大分类列表页面
     *
     * @param context 上下文
     * @param bigCategoryId 大分类ID
     */
    public static void launch(Context context, BaseFragment requestFragment, int requestCode, long bigCategoryId, String bigCategoryName){
        Intent intent = new Intent(context, BigCategoryActivity.class);
        intent.putExtra("BigCategoryId", bigCategoryId);
        intent.putExtra("BigCategoryName", bigCategoryName);
        // The result goes to requestFragment rather than to context; context is only used to build
        // the intent and for the transition.
        requestFragment.startActivityForResult(intent, requestCode);

        // overridePendingTransition exists only on Activity, so for any other context the screen
        // still opens with the default animation.
        if(context instanceof Activity){
            ((Activity)context).overridePendingTransition(2130968576, 2130968598);
        }
    }

    private void loadCachedCategories(){
        String cachedData = null;
        try {
            // The key is the simple class name, and TopicCategoryActivity reads the same key, so
            // both screens share this cache entry.
            cacheKey = BigCategoryActivity.class.getSimpleName();

            cachedData = CacheFileManager.getInstance().readCache(cacheKey);
            // With no cache or an empty one, this returns silently and the grid stays empty until
            // the network response arrives.
            if(cachedData == null || cachedData.equals("")) {
                return;
            }

            Type type = new BigCategoryListTypeToken(this).getType();
            Gson gson = new GsonBuilder().create();
            BigCategoryListData data = gson.fromJson(cachedData, type);
            if(data == null || data.getData() == null){
                Log.e("BigCategoryActivity", "parse category json data failed.");
                return;
            }else{

                List<BigCategoryInfo> categoriesList = data.getData().getBigCategoryInfoList();
                // Cached items are appended to the adapter; refreshData runs right after this in
                // onReady.
                categoryAdapter.addItems(categoriesList);
                categoryAdapter.notifyDataSetChanged();
            }
        } catch (IOException e) {
            // A read failure is only printed; onReady still goes on to the network refresh.
            e.printStackTrace();
        } catch (JsonParseException e) {
            Log.e("BigCategoryActivity", "parse category json data failed.", e);
        }
    }

    final void refreshData() {
        hasMore = true;
        isRefreshing = true;
        // Paging is reset before the request so the refresh always fetches page 1, and the grid is
        // switched to pull-from-start mode.
        pageIndex = 1;
        pullToRefreshGrid.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ApiClient.getInstance().getBigCategories(pageSize, pageIndex, null, responseCallback);
    }

    final void loadMore() {
        // When hasMore is false, nothing happens and pageIndex is not incremented.
        if (hasMore) {
            pageIndex++;
            isRefreshing = false;
            ApiClient.getInstance().getBigCategories(pageSize, pageIndex, null, responseCallback);
        }
    }

    private PullToRefreshBase.OnRefreshListener2<GridView> refreshListener = new BigCategoryRefreshListener(this);

    private JsonResponseCallback responseCallback = new BigCategoryResponseHandler(this);

    private ActionBar actionBar;
    private ImageButton actionBarButton;
    public void setupActionBar(){

        // This guard matters because the method is public; initViews calls it only after
        // getActionBar() returned a non-null bar.
        if( actionBar == null ){
            return;
        }
        View abView = getLayoutInflater().inflate(2130903385, null);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);

        actionBar.setCustomView(abView, params);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_USE_LOGO);
        actionBar.setDisplayShowCustomEnabled(true);

        // The custom layout must contain btn_topic_category_left, or the cast result is null and
        // the next line fails.
        actionBarButton = (ImageButton) actionBar.getCustomView().findViewById(R.id.btn_topic_category_left);
        actionBarButton.setOnClickListener(new BigCategoryBackClickListener(this));
    }

    @Override
    protected void initLayout() {
        setContentView(2130903387);
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        Object objId = intent.getSerializableExtra("BigCategoryId");
        if(objId != null ){
            // putExtra(long) stores a boxed Long, so the value comes back as a Serializable and is
            // unboxed by the cast.
            bigCategoryId = (long)(Long)intent.getSerializableExtra("BigCategoryId");
        }else{
            bigCategoryId = 1;
            hasCategoryId = false;
        }

        Object objName = intent.getSerializableExtra("BigCategoryName");
        if(objName != null ){
            categoryName = (String)intent.getSerializableExtra("BigCategoryName");
        }else{
            categoryName = "";
        }

        actionBar = getActionBar();
        if(actionBar != null){
            setupActionBar();
            actionBar.show();
        }

        pullToRefreshGrid = (PullToRefreshGridView)findViewById(R.id.pull_grid_categories);
        pullToRefreshGrid.setOnRefreshListener(refreshListener);

        categoryAdapter = new BigCategoryAdapter(this);
        categoryAdapter.setOnCategoryClickListener(new BigCategorySelectListener(this));
        pullToRefreshGrid.getRefreshableView().setAdapter(categoryAdapter);
    }

    @Override
    protected void initListeners() {
        pullToRefreshGrid.setOnRefreshListener(refreshListener);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onReady() {
        // Cache first, then network, so the grid has content before the response arrives.
        loadCachedCategories();
        refreshData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsHelper.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.onResume(this);
    }
}
