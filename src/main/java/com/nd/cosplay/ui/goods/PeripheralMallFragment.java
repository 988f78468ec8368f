/*
 * Shows the mall's category pages in a ViewPager with a horizontally scrolling strip of
 * radio-button tabs; PeripheralMallPagerAdapter supplies the pages. onViewCreated finds the views,
 * builds the action bar and listeners, then runs initData. initData creates the adapter from the
 * intent extras, fills it from cached category JSON if any, and then requests the categories from
 * the server through a PeripheralMallResponseListener. Swiping the pager checks the matching tab,
 * and checking a tab moves the pager; both scroll the strip toward the tab. applyArguments flags a
 * change of region or size, which onResume pushes into the adapter.
 */
package com.nd.cosplay.ui.goods;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.adapter.PeripheralMallPagerAdapter;
import com.nd.cosplay.ui.common.CacheFileManager;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsCategoryInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsCategoryListData;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 *  商城
 *
 */
public class PeripheralMallFragment extends Fragment
        {
    Context context;
    ViewPager viewPager;
    PeripheralMallPagerAdapter pagerAdapter;
    HorizontalScrollView tabScrollView;
    RadioGroup tabGroup;
    List<GoodsCategoryInfo> categories;
    private Bundle arguments;
    private ActionBar actionBar;
    private TextView titleView;
    private LinearLayout loadingView;
    private AnimationDrawable loadingAnimation;

    /**
     * Holds the id of the last checked radio button, not a position. -1 means nothing has been
     * handled yet.
     */
    int selectedIndex = -1;
    /**
     * Positions in this list match pager positions, as the loop in onCheckedChanged relies on.
     */
    List<RadioButton> tabButtons  = new ArrayList<RadioButton>();

    /** 翻页关键字：页码 */
    protected int pageNum = 1;
    /** 翻页关键字：每页的条数 */
    protected int pageSize = 100;
    /** 服务器返回的数据的总条数 */
    protected int dataCount = 0;
    /**
     * Assigned in initData before loadCache reads it.
     */
    String cacheKey = null;
    //标志地区或尺寸是否发生变化
    private boolean argsChanged = false;
    private String title = null;

    /**
     * Only page selection is acted on: it checks the matching tab and scrolls to it.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    void selectTab(int tabIndex) {
        // Wraps the position onto the tab count, so 9 with 7 tabs selects tab 2. An empty tab list
        // makes the modulo divide by zero and throw ArithmeticException.
        tabIndex = tabIndex % tabButtons.size();
        RadioButton button = tabButtons.get(tabIndex);
        tabGroup.check(button.getId());
        scrollToTab(button);
    }

    protected void bindListeners() {
        viewPager.setOnPageChangeListener(pageChangeListener);

        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Skips ids already handled, so re-checking the current tab does not move the
                // pager or scroll again.
                if(selectedIndex == i) {
                    return;
                }

                // Searches linearly for the button with the checked id. Its position in tabButtons
                // becomes the pager page, and selectedIndex is only updated on a match.
                for(int index = 0; index < tabButtons.size(); ++index) {
                    RadioButton button = tabButtons.get(index);
                    if(button.getId() == i) {
                        selectedIndex = i;
                        viewPager.setCurrentItem(index);
                        scrollToTab(button);
                        break;
                    }
                }
            }
        });
    }

    void scrollToTab(final View v) {
        // Posted so that it runs after layout, when the button's left and width are real values.
        tabScrollView.post(new Runnable() {
            @Override
            public void run() {
                int vleft = v.getLeft();
                int vwidth = v.getWidth();
                int cwidth = tabScrollView.getWidth();

                // Scrolls relative to the current position. From an unscrolled strip this centres
                // the button. For example, with left 400, width 100 and viewport 300, it scrolls
                // by 400 - 100 = 300, leaving 100 pixels on each side.
                tabScrollView.scrollBy(vleft - (cwidth - vwidth) / 2, 0);
            }
        });
    }

    boolean parseCategories(JsonObject jobj)
    {
        boolean success =true;
        Gson gson = null;
        gson = new GsonBuilder().create();
        // 服务器返回数据
        Type type = null;

        type = new PeripheralMallCategoryTypeToken(this).getType();

        // Gson errors are not caught here and propagate to the caller; loadCache catches them.
        GoodsCategoryListData  categoryListData = gson.fromJson(jobj, type);

        // A null reply or null data part returns false and leaves the adapter's current items as
        // they are.
        if(categoryListData ==null || categoryListData.getData()==null)
        {
            Log.v("GoodsListActivity", "parse category json data failed.");
            success = false;
        }
        else {
            categories = categoryListData.getData().getDataList();
            // On success the adapter's items are replaced wholesale, so pagerAdapter must already
            // exist.
            pagerAdapter.replaceItems(categories);

            // 总记录条数
            dataCount = categoryListData.getData().getDataCount();
        }

        return success;
    }

    private void showLoading() {
        // Both fields are set together in onViewCreated, so a layout without loading_view turns
        // showing and hiding the loading indicator into a no-op.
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
        // Results arriving after the fragment has detached are logged and dropped. Otherwise the
        // refresh task is posted to the UI thread.
        if(getActivity() == null) {
            Log.w("GoodsListActivity", "the activity is null.");
        } else {
            getActivity().runOnUiThread(new PeripheralMallCategoryRefreshTask(this));
        }
    }


    private  void loadCache()
    {
        String cache = "";
        try {
            cache = CacheFileManager.getInstance().readCache(cacheKey);
            // A null or empty cache is skipped. A cache that fails to parse is logged and ignored,
            // so the network request still fills the page.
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

        // The reply goes to dataCallback. That field is initialised when the fragment is
        // constructed, so it is already set before this can be called.
        ApiClient.getInstance().getDIYGoodsPage(pageSize, pageNum, null, dataCallback);
    }

    private JsonResponseCallback dataCallback = new PeripheralMallResponseListener(this);


    public void setupActionBar() {
        // The action bar is looked up once and kept. If the host has none, the method returns
        // without changing anything.
        if(actionBar == null) {
            actionBar = getActivity().getActionBar();
            if(actionBar == null) return;
        }

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.peri_goods_mall_title_bar_layout, null);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);

        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setCustomView(view, layoutParams);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_USE_LOGO);

        actionBar.setDisplayShowCustomEnabled(true);

        //action bar back click listener
        view.findViewById(R.id.btn_back).setOnClickListener(new PeripheralMallBackClickListener(this));

        view.findViewById(R.id.vg_search_btn).setOnClickListener(new PeripheralMallSearchClickListener(this));

        titleView = (TextView)view.findViewById(android.R.id.title);
        // The title is applied only when it has been set.
        if(title != null)
            titleView.setText(title);

        actionBar.show();
    }

    public void applyArguments(Bundle args) {
        //判断地区ID和尺寸大小是否发生变化
        long regionId = -1;
        long sizeType = -1;
        if(args != null) {
            if(args.containsKey("RegionId"))
                regionId = args.getLong("RegionId");
            if(args.containsKey("SizeType"))
                sizeType = args.getLong("SizeType");
        }

        // The flag is only raised when earlier arguments exist and a value differs. For example,
        // an old RegionId of 5 against a new bundle without RegionId gives -1 versus 5 and sets
        // argsChanged. The first call never sets it.
        if(arguments != null) {
            long rid = -1, sid = -1;
            if(arguments.containsKey("RegionId"))
                rid = arguments.getLong("RegionId");
            if(arguments.containsKey("SizeType"))
                sid = arguments.getLong("SizeType");

            if(regionId != rid || sizeType != sid) {
                argsChanged = true;
            }
        }

        arguments = args;
    }
    protected void initData() {
        // The intent's extras replace any bundle stored earlier by applyArguments.
        if(getActivity().getIntent() != null)
            arguments = getActivity().getIntent().getExtras();

        cacheKey = PeripheralMallFragment.class.getSimpleName();
        context =  getActivity();

        // The adapter must be attached before loadCache, because parseCategories writes into it.
        pagerAdapter = new PeripheralMallPagerAdapter(getChildFragmentManager(), context);
        pagerAdapter.setArguments(arguments);
        pagerAdapter.setCheckedAll(false);
        viewPager.setAdapter(pagerAdapter);

        // Cached categories are shown first. The loading indicator then covers the network request
        // that follows.
        loadCache();

        showLoading();
        requestCategories();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.peri_goods_mall_layout, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Changed arguments are pushed into the adapter, which is then told to reload its pages
        // with setCheckedAll(true). Otherwise checked-all is reset to false.
        if(true == argsChanged) {
            pagerAdapter.setArguments(arguments);
            pagerAdapter.setCheckedAll(true);
            pagerAdapter.notifyDataSetChanged();
        } else {
            pagerAdapter.setCheckedAll(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All views must be found before setupActionBar, bindListeners and initData, which use
        // them.
        viewPager = (ViewPager)view.findViewById(R.id.drawer_filters_content);
        tabScrollView = (HorizontalScrollView)view.findViewById(R.id.top_tabstrip);
        tabGroup = (RadioGroup)view.findViewById(R.id.top_tab1);

        loadingView = (LinearLayout) view.findViewById(R.id.loading_view);
        if(loadingView != null) {
            ImageView imgView = (ImageView) loadingView.findViewById(R.id.loading_image);
            // The loading image's background is expected to be an AnimationDrawable; the cast
            // fails otherwise.
            loadingAnimation = (AnimationDrawable) imgView.getBackground();

            loadingView.setVisibility(View.GONE);
        }

        setupActionBar();
        bindListeners();

        initData();
    }

}
