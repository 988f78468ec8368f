/*
 * Shows the sub-categories of one category (categoryId) in a GoodsListPagerAdapter hosted by a
 * NoScrollViewPager, with a radio-button tab group wired to PeripheralMallGoodsTabCheckedListener.
 * The view is built once and reused across onCreateView calls. Data is lazy-loaded: loadData reads
 * a per-category cache, then requests the list from the server through a
 * PeripheralMallGoodsResponseListener. loadData runs on view creation when autoLoad is true.
 * Otherwise it runs once, the first time the page becomes visible, from setUserVisibleHint or
 * onResume.
 */
package com.nd.cosplay.ui.goods;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.common.widget.NoScrollViewPager;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.adapter.GoodsListPagerAdapter;
import com.nd.cosplay.ui.common.CacheFileManager;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsCategoryInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsCategoryListData;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PeripheralMallGoodsListFragment extends Fragment {

    Context context;
    NoScrollViewPager viewPager;
    GoodsListPagerAdapter pagerAdapter;
    RadioGroup tabGroup;
    List<GoodsCategoryInfo> categories;
    private Bundle arguments;
    private String title;
    private long regionId;
    private long sizeType;
    private LinearLayout loadingView;
    private AnimationDrawable loadingAnimation;

    int selectedIndex = -1;
    List<RadioButton> tabButtons  = new ArrayList<RadioButton>();

    /** 跳转到二级界面的分类的ID */
    long categoryId = 0 ;

    /** 翻页关键字：页码 */
    protected int pageNum = 1;
    /** 翻页关键字：每页的条数 */
    protected int pageSize = 100;
    /** 服务器返回的数据的总条数 */
    protected int dataCount = 0;
    String cacheKey = null;
    //标志地区或尺寸是否发生变化
    private boolean argsChanged = false;

    /**
     * Set once loadData has run, so visibility changes and resumes do not load again.
     */
    private boolean loaded = false;
    /**
     * Unboxed in onCreateView.
     */
    private Boolean autoLoad = false;

    public PeripheralMallGoodsListFragment() {
        super();
    }

    public PeripheralMallGoodsListFragment(long categoryId, Boolean autoLoad) {
        this.categoryId = categoryId;
        this.autoLoad = autoLoad;
    }
    void selectTab(int tabIndex) {
        // Wraps the position onto the tab count, as in the mall fragment, but does not scroll. An
        // empty tab list makes the modulo throw.
        tabIndex = tabIndex % tabButtons.size();
        RadioButton button = tabButtons.get(tabIndex);
        tabGroup.check(button.getId());
    }

    boolean parseCategories(JsonObject jobj)
    {
        boolean success =true;
        Gson gson = null;
        gson = new GsonBuilder().create();
        // 服务器返回数据
        Type type = null;

        type = new PeripheralMallGoodsCategoryTypeToken(this).getType();

        GoodsCategoryListData categoryListData = gson.fromJson(jobj, type);

        // A null reply or null data part returns false and leaves the adapter unchanged. Gson
        // exceptions propagate to the caller.
        if(categoryListData ==null || categoryListData.getData()==null)
        {
            Log.v("GoodsListActivity", "parse category json data failed.");
            success = false;
        }
        else {
            categories = categoryListData.getData().getDataList();
            pagerAdapter.replaceItems(categories);

            // 总记录条数
            dataCount = categoryListData.getData().getDataCount();
        }

        return success;
    }

    private void showLoading() {
        if(loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            loadingAnimation.start();
        }
    }

    final void hideLoading() {
        if(loadingView != null) {
            loadingAnimation.stop();
            loadingView.setVisibility(View.GONE);
        }
    }
    final void onDataReady()
    {
        if(getActivity() == null) {
            Log.w("GoodsListActivity", "the activity is null.");
        } else {
            getActivity().runOnUiThread(new PeripheralMallGoodsCategoryRefreshTask(this));
        }
    }

    private  void loadCache()
    {
        // The key includes the category id, so each category keeps its own cache; categoryId 12
        // gives "PeripheralMallGoodsListFragment12".
        cacheKey = PeripheralMallGoodsListFragment.class.getSimpleName() + categoryId;
        String cache = "";
        try {
            cache = CacheFileManager.getInstance().readCache(cacheKey);
            // A null or empty cache is skipped, and a cache that fails to parse is only logged.
            if (null != cache && !cache.equals("")) {
                try {
                    Gson gson = new Gson();
                    JsonObject jobj = null;
                    jobj = gson.fromJson(cache, JsonObject.class);
                    if(parseCategories(jobj))
                    {
                        onDataReady();
                    }
                } catch (Exception exp) {
                    Log.e("GoodsListActivity", "loadCacheData,Exception:" + exp.getMessage());
                    exp.printStackTrace();
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    final void requestCategories() {
        // Requests up to 100 entries of page 1 for this category; the reply goes to dataCallback.
        ApiClient.getInstance().getCategoryGoodsList(categoryId, pageSize, pageNum, null, dataCallback);
    }

    private JsonResponseCallback dataCallback = new PeripheralMallGoodsResponseListener(this);

    protected void bindListeners() {

        tabGroup.setOnCheckedChangeListener(new PeripheralMallGoodsTabCheckedListener(this));
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void applyArguments(Bundle args) {
        arguments = args;
    }

    /**
     * Order matters: tabGroup must be found before bindListeners, and viewPager before setupPager.
     */
    public void initViews(View view) {
        viewPager = (NoScrollViewPager)view.findViewById(R.id.drawer_filters_content);
        tabGroup = (RadioGroup)view.findViewById(R.id.top_tab1);
        bindListeners();

        loadingView = (LinearLayout) view.findViewById(R.id.loading_view);
        if(loadingView != null) {
            ImageView imgView = (ImageView) loadingView.findViewById(R.id.loading_image);
            loadingAnimation = (AnimationDrawable) imgView.getBackground();
            loadingView.setVisibility(View.GONE);
        }

        setupPager();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setArgsChanged(boolean value){
        argsChanged = value;
    }
    protected void setupPager() {
        // Intent extras replace any bundle stored through applyArguments. The adapter is built
        // with whatever context was given to setContext, which may be null.
        if(getActivity().getIntent() != null)
            arguments = getActivity().getIntent().getExtras();

        pagerAdapter = new GoodsListPagerAdapter(getChildFragmentManager(), context);
        pagerAdapter.setArguments(arguments);
        pagerAdapter.setCheckedAll(false);
        viewPager.setAdapter(pagerAdapter);
    }

    public void setRegionId(long regionId){
        this.regionId = regionId;
    }

    public void loadData() {
        // Cached data is shown first. The loading indicator then covers the network request.
        loadCache();

        showLoading();
        requestCategories();
    }

    public void setSizeType(long sizeType){
        this.sizeType = sizeType;
    }

    //自动加载数据
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if(rootView!=null){
            /**缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。*/
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if(parent!=null){
                parent.removeView(rootView);
            }
        }else {
            rootView = inflater.inflate(R.layout.peri_goods_mall_second_layout, container, false);
            initViews(rootView);
        }
        // With autoLoad, every onCreateView call loads again, whatever the value of loaded.
        if(autoLoad) {
            loadData();
            loaded = true;
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Covers a page that was already visible before it resumed without having loaded yet.
        if(!loaded) {
            if(getUserVisibleHint()) {
                loadData();
                loaded = true;
            }
        }

        // Re-pushes the arguments and reloads the pages with checked-all. argsChanged is only
        // changed through setArgsChanged, so the reload repeats on every resume while it stays
        // true.
        if(argsChanged) {
            pagerAdapter.setArguments(arguments);
            pagerAdapter.setCheckedAll(true);
            pagerAdapter.notifyDataSetChanged();
        }

    }

    // --------- 多页共存，每翻到一个新页，原来页都会调用 setUserVisibleHint ------
    // 作用：在此函数中，可以判断当前页是否是当前用户所看见的那一页
    // ---------- 这里只实现异步加载 ---------------------
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first time the page is reported visible it loads its data. Later reports do nothing.
        if(!loaded && isVisibleToUser) {
            loadData();
            loaded = true;
        }
    }

    /**
     * Kept across onCreateView calls so the built views and pager survive; onCreateView detaches
     * it from any old parent before returning it.
     */
    private View rootView;
}
