/*
 * Loads the goods categories and shows one pager page per category, each with a radio tab. The
 * first time the view is built, the pager is filled from a cached response stored under cacheKey.
 * After that, every onCreateView requests a fresh page of categories through getDIYGoodsPage. The
 * reply goes to a GoodsManagerResponseListener, and parseCategories replaces the pager items and
 * totalCount. updateUi posts a CategoryTabsUpdater to the UI thread. setPagerListener must be
 * called before the view is built, because initView hands the pager listener to the pager adapter.
 */
package com.nd.cosplay.ui.goods;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.adapter.GoodsManagerPagerAdapter;
import com.nd.cosplay.ui.common.CacheFileManager;
import com.nd.cosplay.ui.social.common.BaseSubFragment;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsCategoryListData;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class GoodsManagerFragment extends BaseSubFragment {

    ViewPager viewPager;
    GoodsManagerPagerAdapter pagerAdapter;

    RadioGroup tabGroup;

    /**
     * page stays 1 in this class, and pageSize is 100. Only the first 100 categories are
     * requested.
     */
    int page = 1;
    protected int totalCount = 0;

    private long categoryId = 0;

    private int pageType = 2;

    private int layoutId = 0;

    private GoodsSelectable pagerListener = null;

    String cacheKey = null;
    int selectedIndex = -1;

    protected static Gson gson = new GsonBuilder().create();
    List<RadioButton> tabButtons = new ArrayList<RadioButton>();

    ViewPager.SimpleOnPageChangeListener pageChangeListener;
    private JsonResponseCallback responseListener;

    public GoodsManagerFragment() {
        super();
        pageSize = 100;
        layoutId = R.layout.fragment_cosplay_manager;

        pageChangeListener = new GoodsPageChangeListener(this);
        responseListener = new GoodsManagerResponseListener(this);
        // The key joins the class name, the page code and the page type, for example
        // GoodsManagerFragment.117.2. getPageCode is called from the constructor, so a subclass
        // override sees its own fields before they are set.
        cacheKey = GoodsManagerFragment.class.getSimpleName() + "."
                + (int) getPageCode() + "." + getPageType();
    }

    /**
     * There is no try block here, so a gson exception reaches the caller. It returns true only
     * when the reply has data, and in that case every pager item is replaced with the parsed list.
     */
    boolean parseCategories(JsonObject response) {
        boolean btn = false;
        Type type = new CategoryListTypeToken(this)
                .getType();
        // 使用gson解析成一个对象
        GoodsCategoryListData info = gson.fromJson(
                response, type);
        if (info != null && info.getData() != null) {
            pagerAdapter.replaceItems(info
                    .getData().getDataList());
            totalCount = info.getData().getDataCount();
            btn = true;
        } else {
            Log.v(TAG, "parse category json data failed.");
        }
        return btn;
    }

    /**
     * A null or empty cache string does nothing. A local Gson turns the string into a JsonObject,
     * and parse errors are logged and skipped. The tabs are refreshed only when parseCategories
     * succeeds. An IOException from readCache is only printed.
     */
    private void loadCache() {
        try {
            String str = CacheFileManager.getInstance().readCache(
                    cacheKey);
            if (null != str && !str.equals("")) {
                Gson gson = new Gson();
                try {
                    JsonObject json = gson.fromJson(str,
                            JsonObject.class);
                    boolean ret = parseCategories(json);
                    if (ret == true) {
                        updateUi();
                    }
                } catch (Exception e) {
                    Log.e(TAG,
                            "loadCacheData,Exception:" + e.getMessage());
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    void selectTab(int index) {
        // The index is taken modulo the number of tabs, so index 5 with 3 tabs selects tab 2. With
        // no tabs, the modulo throws ArithmeticException.
        int currentPosition = index % tabButtons.size();
        RadioButton tabButton = tabButtons.get(currentPosition);
        tabButton.setChecked(true);
        tabButton.setFocusable(true);
        tabButton.setFocusableInTouchMode(true);
        tabButton.requestFocus();
    }

    final void updateUi() {
        // getContext must be an Activity, or the cast throws. Posting to the UI thread lets this
        // be called from any thread.
        Activity activity = (Activity) getContext();
        activity.runOnUiThread(new CategoryTabsUpdater(this));
    }

    final void requestCategories() {
        // The token is null, and replies go to responseListener rather than to this fragment.
        ApiClient.getInstance().getDIYGoodsPage(pageSize, page, null,
                responseListener);
    }

    private void requestData() {
        onRetryClick();
    }

    protected short getPageCode() {
        return 117;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    protected void initView(LayoutInflater inflater) {
        viewPager = (ViewPager) rootView.findViewById(R.id.pager);
        // ViewPager treats a limit below 1 as 1, so the pages next to the current one are still
        // kept.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setOnPageChangeListener(pageChangeListener);

        // Pages are fragments nested in this one, so the child fragment manager is used. The pager
        // listener is read once, here.
        pagerAdapter = new GoodsManagerPagerAdapter(
                getChildFragmentManager(), getPagerListener());
        viewPager.setAdapter(pagerAdapter);

        tabGroup = (RadioGroup) rootView.findViewById(R.id.tab_group);
        tabGroup.setOnCheckedChangeListener(new GoodsManagerTabChangeListener(
                this));
    }

    protected void createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(layoutId, container, false);
        initViews(inflater);
        initView(inflater);
    }

    public void setPagerListener(GoodsSelectable listener) {
        pagerListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if (getContext() == null) {
            setContext(getActivity());
        }
        // rootView is kept, so the layout and the cache load happen only on the first call.
        // requestData runs on every call, so each time the view is created again the categories
        // are fetched again.
        if (rootView == null) {
            createView(inflater, container);
            loadCache();
        }
        requestData();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsHelper.onPageEnd(TAG);
    }

    @Override
    protected void onLoadData() {

    }

    /**
     * Retrying only asks for the category list again, and requestData goes through this method as
     * well.
     */
    @Override
    protected void onRetryClick() {
        requestCategories();
    }

    public long getCategoryId() {
        return categoryId;
    }

    public GoodsSelectable getPagerListener() {
        return pagerListener;
    }

    public int getPageType() {
        return pageType;
    }

    @Override
    protected void onInitContentViews() {

    }

}
