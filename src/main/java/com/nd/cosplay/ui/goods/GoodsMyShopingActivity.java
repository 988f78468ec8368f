/*
 * Hosts the shop's mall, cart and my-store tabs as fragments in the TabHost content area, and
 * fills a category grid from a cache file and then from the network. Extras from the second start
 * overload become fields in initViews, and are passed on as arguments when the mall fragment is
 * first built. A tab click goes through switchTab. Without a logged-in user, the cart and store
 * tabs send the user to the login screen, and onActivityResult finishes the switch if login
 * succeeds. showFragment keeps one fragment per class in fragmentMap and hides all of them except
 * the chosen one. The selected radio button id is saved across recreation and selected again in
 * initTabs.
 */
package com.nd.cosplay.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.base.BaseActivity;
import com.nd.cosplay.ui.common.CacheFileManager;
import com.nd.cosplay.ui.goods.adapter.GoodsCategoryAdapter;
import com.nd.cosplay.ui.goods.cart.GoodsCartFragment;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsCategoryListData;
import com.nd.cosplay.ui.usercenter.UserLoginActivity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 商品页面主界面
 */
public class GoodsMyShopingActivity extends BaseActivity {

    @ViewInject(R.id.rg_top_goods_bar)
    private RadioGroup tabRadioGroup;
    private TabHost tabHost;
    private ImageButton backButton;
    private GridView categoryGrid;
    private GoodsCategoryAdapter categoryAdapter;

    private GoodsMyStoreFragment storeFragment;
    private PeripheralMallFragment mallFragment;
    private GoodsCartFragment cartFragment;
    /**
     * Bundle key under which onSaveInstanceState stores currentButtonId and initTabs reads it
     * back.
     */
    private final String lastButtonKey = "LASTBUTTONID";
    /**
     * The radio button id of the tab now shown. Branches that only send the user to login leave it
     * unchanged, so a failed login can restore it.
     */
    int currentButtonId;
    /**
     * Keyed by fragment class name, which is also the transaction tag, so at most one fragment per
     * class is ever added.
     */
    private Map<String, Fragment> fragmentMap = new HashMap<String, Fragment>();
    /**
     * -1 means "not given" for regionId and sizeType; initViews overwrites them only when the
     * extras contain the keys.
     */
    private long regionId = -1;
    private long sizeType = -1;
    private String diyData = null;
    private GoodsTypeSource buttonToHide = GoodsTypeSource.NONE;
    private String pageTitle = null;

    String cacheKey = null;
    int pageIndex = 1;
    int pageSize = 100;
    int sortType = 0;
    private int viewType = 0;
    LinearLayout menuLayout;

    public static void start(Context context) {
        Intent intent = new Intent(context, GoodsMyShopingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Only values that differ from their "not given" markers are put in the bundle, so initViews
     * keeps its defaults for the rest. regionId must be 0 or more, while sizeType may be any value
     * except -1.
     */
    public static void start(Context context, long regionId, long sizeType, String diyData, GoodsTypeSource buttonToHide) {
        Intent intent = new Intent(context, GoodsMyShopingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bd = new Bundle();
        if (regionId > -1) {
            bd.putLong("RegionId", regionId);
        }
        if (sizeType != -1) {
            bd.putLong("SizeType", sizeType);
        }
        if (diyData != null) {
            bd.putString("DIYData", diyData);
        }
        if (buttonToHide != null) {
            bd.putSerializable("ButtonToHide", buttonToHide);
        }
        intent.putExtras(bd);
        context.startActivity(intent);
    }


    /**
     * Shows the tab for the clicked view's id. Cart and store first require a logged-in user.
     * Otherwise the login screen starts with request code 10003 or 10004, and the tab is not
     * switched here.
     */
    void switchTab(View view) {
        int labelResId = 0;
        switch (view.getId()) {
            case R.id.radio_button_mall:
                currentButtonId = R.id.radio_button_mall;
                // The mall fragment gets its arguments only when it is created, so later changes
                // to these fields do not reach it.
                if (mallFragment == null) {
                    mallFragment = new PeripheralMallFragment();
                    Bundle bd = new Bundle();
                    if (regionId > -1) {
                        bd.putLong("RegionId", regionId);
                    }
                    if (sizeType != -1) {
                        bd.putLong("SizeType", sizeType);
                    }
                    if (diyData != null) {
                        bd.putString("DIYData", diyData);
                    }
                    if (buttonToHide != null) {
                        bd.putSerializable("ButtonToHide", buttonToHide);
                    }
                    if (pageTitle != null) {
                        bd.putString("Title", pageTitle);
                    }

                    mallFragment.setArguments(bd);
                }
                showFragment(mallFragment);
                currentButtonId = R.id.radio_button_mall;
                labelResId = R.string.account_mall_title;
                break;
            case R.id.radio_button_cart:
                if (!UserSession.getInstance().isLoggedIn()) {
                    Intent i = new Intent(GoodsMyShopingActivity.this,
                            UserLoginActivity.class);
                    startActivityForResult(i, 10003);
                } else {
                    if (cartFragment == null) {
                        cartFragment = new GoodsCartFragment();
                    } else {
                        // When reusing an existing cart fragment, any edit mode in progress is
                        // cancelled before it is shown again.
                        cartFragment.onEditCancelled();
                    }
                    showFragment(cartFragment);
                    currentButtonId = R.id.radio_button_cart;
                }
                labelResId = R.string.account_cart_title;
                break;
            case R.id.radio_button_mystore:
                if (!UserSession.getInstance().isLoggedIn()) {
                    Intent i = new Intent(GoodsMyShopingActivity.this,
                            UserLoginActivity.class);
                    startActivityForResult(i,
                            10004);
                } else {
                    // onReady already creates storeFragment, so after onReady even the first store
                    // visit takes the else branch and calls requestOrderStatistics.
                    if (storeFragment == null) {
                        storeFragment = new GoodsMyStoreFragment();
                    } else {
                        storeFragment.requestOrderStatistics();
                    }
                    showFragment(storeFragment);
                    currentButtonId = R.id.radio_button_mystore;
                }
                labelResId = R.string.account_store_title;
                break;
        }
        // labelResId is set even when the user was sent to login, so the selection event is logged
        // whether or not the tab actually changed.
        if (labelResId != 0) {
            EventLogger.logEvent(getContext(), "GoodsMainPageSelect", getContext().getString(labelResId));
        }
    }

    /**
     * Returns false and leaves the grid untouched when the JSON maps to nothing or has no data.
     * Otherwise it replaces the adapter's categories and attaches the adapter to the grid.
     */
    boolean parseCategory(JsonObject jsonObj) {
        boolean isOK = false;
        Type collectionType = new ShopCategoryListTypeToken(this).getType();
        Gson gson = new GsonBuilder().create();
        GoodsCategoryListData m = gson.fromJson(jsonObj, collectionType);
        if (m == null || m.getData() == null) {
            Log.v("GoodsMyShopingActivity", "parse category json data failed.");
            return false;
        }

        isOK = true;
        categoryAdapter.setCategories(m.getData().getDataList());
        categoryAdapter.notifyDataSetChanged();
        categoryGrid.setAdapter(categoryAdapter);
        return isOK;
    }

    /**
     * Shows categories saved earlier under cacheKey before the network reply arrives. A null or
     * empty cache is skipped, and parse errors are logged and swallowed so onReady still goes on
     * to requestCategory.
     */
    private void loadCache() {
        try {
            String json = CacheFileManager.getInstance().readCache(cacheKey);

            if (json != null) {

                if (!json.equals("")) {

                    try {
                        JsonObject jsonObj = new Gson().fromJson(json, JsonObject.class);
                        parseCategory(jsonObj);
                    } catch (Exception e) {
                        Log.e("GoodsMyShopingActivity", "loadCacheData,Exception:" + e.getMessage());
                        e.printStackTrace();
                    } finally {
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    final void requestCategory() {
        // Asks for page 1 with up to 100 items; the reply goes to requestCallback.
        ApiClient.getInstance().getDIYGoodsPage(pageSize, pageIndex, null, requestCallback);
    }


    /**
     * Must run after the layout is set, since it looks up the TabHost and the radio group. It ends
     * by selecting and switching to the current tab.
     */
    private void initTabs(Bundle savedInstanceState) {
        tabHost = (TabHost) findViewById(android.R.id.tabhost);

        tabHost.setup();
        this.tabRadioGroup = (RadioGroup) findViewById(R.id.rg_top_goods_bar);


        TabWidget tabWidget = tabHost.getTabWidget();
        // The TabHost's bottom padding shrinks by 5 for each tab child, so with 3 tab children it
        // ends 15 below where it started.
        for (int i = 0; i < tabWidget.getChildCount(); i++) {
            tabHost.setPadding(tabHost.getPaddingLeft(),
                    tabHost.getPaddingTop(), tabHost.getPaddingRight(),
                    tabHost.getPaddingBottom() - 5);
            tabWidget.getChildAt(i).setBackgroundResource(
                    R.drawable.nav_border_bg);

        }

        for (int i = 0; i < tabRadioGroup.getChildCount(); i++) {
            tabRadioGroup.getChildAt(i).setOnClickListener(tabClickListener);
        }

        // On first launch the mall tab is selected; after recreation the saved id is used.
        if (savedInstanceState == null) {
            currentButtonId = R.id.radio_button_mall;
        } else {
            currentButtonId = savedInstanceState.getInt(lastButtonKey);
            // Fragments restored by the fragment manager are not tracked here, so drop them
            // before the current tab adds its own instance.
            FragmentTransaction rt = getSupportFragmentManager().beginTransaction();
            for (String tag : new String[]{PeripheralMallFragment.class.getName(),
                    GoodsCartFragment.class.getName(), GoodsMyStoreFragment.class.getName()}) {
                Fragment restored = getSupportFragmentManager().findFragmentByTag(tag);
                if (restored != null) {
                    rt.remove(restored);
                }
            }
            rt.commit();
        }
        RadioButton rb = (RadioButton) findViewById(currentButtonId);
        rb.setChecked(true);
        // A restored cart or store id goes through the login check again, the same as a click
        // would.
        switchTab(findViewById(currentButtonId));

    }

    public void onTabIndexChanged(int index) {

    }

    public void showFragment(Fragment fragment) {
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        boolean hasAdded = false;
        // A fragment is added only if no fragment of its class has been added yet; otherwise the
        // tracked one is just shown.
        Fragment shownFragment = fragmentMap.get(fragment.getClass().getName());
        if (shownFragment == null) {
            t.add(android.R.id.tabcontent, fragment, fragment.getClass().getName());
            fragmentMap.put(fragment.getClass().getName(), fragment);
            hasAdded = true;
        }

        // Hides every tracked fragment, including the target, and then shows the target in the
        // same transaction, so exactly one ends up visible.
        Iterator iter = fragmentMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Fragment val = (Fragment) entry.getValue();
            t.hide(val);
        }
        t.show(fragment);
        t.commit();


        // Clears any action bar tabs left by the previous fragment. A re-shown fragment then
        // rebuilds its action bar, while a newly added one is not called here.
        getActionBar().removeAllTabs();
        if (fragment instanceof GoodsMyStoreFragment) {
            if (!hasAdded)
                ((GoodsMyStoreFragment) fragment).setupActionBar();
        } else if (fragment instanceof GoodsCartFragment) {
            if (!hasAdded)
                ((GoodsCartFragment) fragment).buildActionBar();
        } else if (fragment instanceof PeripheralMallFragment) {
            if (!hasAdded)
                ((PeripheralMallFragment) fragment).setupActionBar();

        }

    }


    @Override
    protected void initLayout() {
        setContentView(R.layout.goods_activity_main);
        ViewUtils.inject(this);
    }

    @Override
    protected void initViews() {
        // Copies the launch extras into fields; these must be read before switchTab builds the
        // mall fragment's arguments.
        if (getIntent() != null) {
            Bundle bd = getIntent().getExtras();
            if (bd != null) {
                if (bd.containsKey("RegionId")) {
                    regionId = bd.getLong("RegionId");
                }

                if (bd.containsKey("SizeType")) {
                    sizeType = bd.getLong("SizeType");
                }

                if (bd.containsKey("DIYData")) {
                    diyData = bd.getString("DIYData");
                }

                if (bd.containsKey("ButtonToHide")) {
                    buttonToHide = (GoodsTypeSource) bd.getSerializable("ButtonToHide");
                }

                if (bd.containsKey("Title")) {
                    pageTitle = bd.getString("Title");
                }
            }
        }
        menuLayout = (LinearLayout) findViewById(R.id.tags_layout);
        menuLayout.setOnClickListener(topClickListener);
        this.backButton = (ImageButton) findViewById(R.id.back_view_image5);
        this.backButton.setOnClickListener(topClickListener);

        this.categoryGrid = (GridView) findViewById(R.id.category_grid5);
        this.categoryGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        categoryAdapter = new GoodsCategoryAdapter(this, viewType);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        // Cache file key read by loadCache; it must be set before onReady calls loadCache.
        cacheKey = GoodsMyShopingActivity.class.getSimpleName() + "Category";
    }

    private View.OnClickListener topClickListener = new PanelDismissClickListener(this);

    private View.OnClickListener tabClickListener = new TabClickListener(this);

    private JsonResponseCallback requestCallback = new ShopResponseListener(this);

    @Override
    protected void onReady() {

        // Creates the store fragment ahead of time without showing it.
        if (storeFragment == null)
            storeFragment = new GoodsMyStoreFragment();

        // The cached categories are drawn first, and the network request may replace them later.
        loadCache();
        requestCategory();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful login finishes the deferred cart switch; any other result checks the
        // previous radio button again, so the UI matches currentButtonId.
        if (requestCode == 10003) {
            if (resultCode == RESULT_OK) {
                if (cartFragment == null)
                    cartFragment = new GoodsCartFragment();
                else {
                    cartFragment.onEditCancelled();
                }
                showFragment(cartFragment);
                currentButtonId = R.id.radio_button_cart;

            } else {
                this.tabRadioGroup.check(currentButtonId);
            }
        } else if (requestCode == 10004) {
            if (resultCode == RESULT_OK) {
                if (storeFragment == null){
                    storeFragment = new GoodsMyStoreFragment();
                }
                else {
                    storeFragment.requestOrderStatistics();
                }
                showFragment(storeFragment);
                currentButtonId = R.id.radio_button_mystore;
            } else {
                this.tabRadioGroup.check(currentButtonId);
            }
        }

        // The result is then forwarded to whichever tab's fragment is current, and only if that
        // fragment exists.
        switch (currentButtonId) {
            case R.id.radio_button_mall:
                if (mallFragment != null) {
                    mallFragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case R.id.radio_button_cart:
                if (cartFragment != null) {
                    cartFragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case R.id.radio_button_mystore:
                if (storeFragment != null) {
                    storeFragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tabs are set up in onCreate, after super.onCreate, so the first tab is chosen as soon as
        // the activity is created.
        initTabs(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that initTabs can select the same tab after the activity is recreated.
        outState.putInt(lastButtonKey, currentButtonId);
    }

}
