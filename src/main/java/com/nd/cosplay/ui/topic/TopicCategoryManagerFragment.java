/*
 * Shows big categories as ViewPager pages, with a RelativeRadioGroup tab strip, and keeps the
 * selected tab, the pager page and the stored browse position in step. onCreateView reads the
 * arguments and inflates only once, then loadData runs onRetryClick. When offline, the data comes
 * from a cache entry if one exists, otherwise the list is emptied and the empty view shown. When
 * online, one request fetches up to 100 big categories, and its answer goes to requestCallback.
 * parseCategoryJson fills pagerAdapter, while refreshUi posts the view rebuild to the UI thread.
 * selectBigCategory persists the category being left through BigCategoryDao before it switches,
 * and updateTopicCategories pushes changed topic flags into zone pages that have already been
 * created.
 */
package com.nd.cosplay.ui.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.dao.BigCategoryDao;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.adapter.TopicCategoryManagerPagerAdapter;
import com.nd.cosplay.ui.common.CacheFileManager;
import com.nd.cosplay.ui.common.RelativeRadioGroup;
import com.nd.cosplay.ui.social.common.BaseSubFragment;
import com.nd.cosplay.ui.social.webapi.jsondata.BigCategoryInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.BigCategoryListData;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategory;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicCategoryManagerFragment extends BaseSubFragment {
    private View indicatorView;
    HorizontalScrollView scrollView;

    protected Gson gson = new GsonBuilder().create();

    /**
     * -1 means absent; readArguments sets these from the bundle built in the activity's onReady.
     */
    private long categoryId = -1, zoneId = -1;
    private int layoutId = 0;
    TopicSelectionCallback listener = null;
    /**
     * Combined with pageSize 100 from the constructor, all big categories are fetched in one
     * request.
     */
    int page = 1;
    protected int dataCount = 0;
    TopicCategoryManagerPagerAdapter pagerAdapter;
    ViewPager pager;
    HashMap<Long, BigCategoryInfo> bigCategoryMap;

    /**
     * -1 until the first selectBigCategory call; saveCurrentCategory skips persisting while it is
     * -1.
     */
    int currentPosition = -1;
    /**
     * Starts as the entry category id (see readArguments); only ids greater than 0 are persisted
     * or looked up in indicatorViews.
     */
    long selectedBigCategoryId = -1;

    RelativeRadioGroup radioGroup;
    List<RadioButton> radioButtons = new ArrayList<>();
    /**
     * Keyed by big category id; selectBigCategory hides the indicator of the newly selected id and
     * drops the entry of the one being left.
     */
    Map<Long, ImageView> indicatorViews = new HashMap();

    private JsonResponseCallback requestCallback = new CategoryManagerResponseListener(this);

    ViewPager.SimpleOnPageChangeListener pageChangeListener = new CategoryManagerPageListener(this);

    public TopicCategoryManagerFragment() {
        // pageSize comes from the base class and is sent with each request in requestCategories.
        pageSize = 100;
        layoutId = R.layout.list_topic_category_manage;
    }

    @SuppressWarnings("unchecked")
    boolean parseCategoryJson(JsonObject jsonObject) {
        boolean ret = false;
        try {
            Type dataType = new TypeToken<BigCategoryListData>() {
            }.getType();
            BigCategoryListData entryList = gson.fromJson(jsonObject, dataType);
            if (entryList != null && entryList.getData() != null) {
                List<BigCategoryInfo> list = entryList.getData().getBigCategoryInfoList();
                pagerAdapter.replaceItems(list);
                dataCount = entryList.getData().getDataCount();
                ret = true;
            } else {
                Log.v("TopicCategoryManagerFragment", "parse category json data failed.");
            }

        } catch (Exception ex) {
            Log.e("TopicCategoryManagerFragment", "ParseFromJson,Exception:" + ex.getMessage());
            ex.printStackTrace();
        }
        return ret;
    }

    void checkRadioButton(int position) {
        if (!radioButtons.isEmpty()) {
            // The modulo keeps the index inside the button list: with 5 buttons, position 7 checks
            // button 2. The scroll target uses the unreduced position.
            int n = position % radioButtons.size();
            radioButtons.get(n).setChecked(true);
            scrollToView(getChildView(position));
        }
    }

    private void scrollToView(final View child) {
        // post queues the scroll on the view's UI-thread message queue, so it runs after the
        // current work, such as a pending layout of the tabs.
        scrollView.post(new ScrollToCenterRunnable(this, child));
    }

    void setCurrentPage(int position) {
        pager.setCurrentItem(position);
    }

    private void loadData() {
        // onRetryClick decides between the cache path and the network path.
        showLoadingAnimation();
        onRetryClick();
    }

    /**
     * 在UI线程更新界面
     */
    final void refreshUi() {
        ((Activity) getContext()).runOnUiThread(new CategoryPopulateRunnable(this));
    }

    /**
     * 读取缓存数据
     */
    private boolean loadCachedData() {
        // Returns true only when a non-empty cache entry parses into adapter items. Read errors,
        // bad JSON and a failed parse all give false, which onRetryClick treats as no data.
        boolean ret = false;
        try {
            String data = CacheFileManager.getInstance().readCache(getCacheKey());
            if (null != data && !(data.equals("")))
                try {
                    try {
                        JsonObject obj = gson.fromJson(data, JsonObject.class);
                        // Cleared before parsing, so a cache entry that fails to parse leaves the
                        // adapter empty rather than stale.
                        pagerAdapter.clearItems();
                        ret = parseCategoryJson(obj);
                        if (ret) {
                            //加载成功,更新UI
                            refreshUi();
                            ret = true;
                        }
                    } catch (Exception ex) {
                        Log.e("TopicCategoryManagerFragment", "loadCacheData,Exception:" + ex.getMessage());
                        ex.printStackTrace();
                    }
                } catch (Throwable throwable) {
                    throw throwable;
                }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }

    final String getCacheKey() {
        // Yields e.g. "TopicCategoryManagerFragment.127.5" for entry category 5, or "...127.-1"
        // when none, so each entry category has its own cache entry.
        return TopicCategoryManagerFragment.class.getSimpleName() + "." + getRequestType() + "." + getCategoryId();
    }

    /**
     * 开始请求话题数据
     */
    final void requestCategories() {
        // Always page 1 with a null request tag; the response goes to requestCallback.
        ApiClient.getInstance().getBigCategories(pageSize, page, null, requestCallback);
    }

    public long getCategoryId() {
        return categoryId;
    }

    public View getChildView(int position) {
        // Assumes radio child positions match pager positions one to one.
        return radioGroup.getChildAt(position);
    }

    /**
     * 选择当前大分类
     *
     * @param doAnim true:无动画切换 false:有动画切换
     */
    protected void selectBigCategory(int index, boolean doAnim) {
        // Before switching, the category being left is written through BigCategoryDao, and the
        // in-memory map is updated only when that write reports success.
        if (selectedBigCategoryId > 0) {
            if (indicatorViews.containsKey(selectedBigCategoryId)) {
                indicatorViews.remove(selectedBigCategoryId);
            }
            if (currentPosition != -1) {
                BigCategoryInfo bigCategory = pagerAdapter.getDataItem(currentPosition);
                if (BigCategoryDao.updateBigCategory(bigCategory)) {
                    bigCategoryMap.put(bigCategory.getId(), bigCategory);
                }
            }
        }

        currentPosition = index;

        // Despite the parameter name, true only syncs the radio button, for when the pager has
        // already moved; false also moves the pager to the page.
        if (doAnim) {
            checkRadioButton(currentPosition);
        } else {
            setCurrentPage(currentPosition);
            checkRadioButton(currentPosition);
        }

        // Requires index to be a valid adapter position.
        selectedBigCategoryId = pagerAdapter.getDataItem(currentPosition).getId();
        if (selectedBigCategoryId > 0 && indicatorViews.containsKey(selectedBigCategoryId)) {
            ImageView indicatorView = indicatorViews.get(selectedBigCategoryId);
            indicatorView.setVisibility(View.GONE);
        }

        // Only a page fragment that already exists is refreshed here; getExistingFragment may
        // return null for pages not yet created.
        TopicZoneListFragment fragment = (TopicZoneListFragment) pagerAdapter.getExistingFragment(currentPosition);
        if (fragment != null) {
            updateZoneFragment(fragment, currentPosition, true);
        }
    }

    /**
     * 初始化大专区
     *
     * @param inflater
     */
    protected void initViews3(LayoutInflater inflater) {
        pager = (ViewPager) rootView.findViewById(R.id.view_pager);
        // ViewPager raises limits below 1 to 1, so neighbouring pages are still created.
        pager.setOffscreenPageLimit(0);
        pager.setOnPageChangeListener(pageChangeListener);
        // Loaded before the adapter is built, so updateZoneFragment and the adapter see the same
        // stored categories.
        bigCategoryMap = BigCategoryDao.getBigCategoryMap();
        pagerAdapter = new TopicCategoryManagerPagerAdapter(getChildFragmentManager(),
                this, getListener());
        // Ids and map are set before setAdapter so the first pages are created with them.
        pagerAdapter.setCategoryId(getCategoryId());
        pagerAdapter.setZoneId(getZoneId());
        pagerAdapter.setCategoryMap(bigCategoryMap);
        pager.setAdapter(pagerAdapter);

        radioGroup = (RelativeRadioGroup) rootView.findViewById(R.id.rg_list);
        radioGroup.setOnCheckedChangeListener(new CategoryCheckedListener(this));

        indicatorView = rootView.findViewById(R.id.view_indicator);

        ImageView completeView = (ImageView) rootView.findViewById(R.id.action_complete);
        completeView.setOnClickListener(new ManagerButtonClickListener(this));

        scrollView = (HorizontalScrollView) rootView.findViewById(R.id.big_category_scrollview);
    }

    protected void inflateView(LayoutInflater inflater, ViewGroup container) {
        // rootView must be set before initViews and initViews3, which look up their views inside
        // it.
        rootView = inflater.inflate(layoutId, container, false);
        this.initViews(inflater);
        this.initViews3(inflater);
    }

    @Override
    protected void onInitContentViews() {

    }

    /**
     * 获取子专区
     *
     * @param zoneFragment
     * @param index
     * @param animation
     */
    protected void updateZoneFragment(TopicZoneListFragment zoneFragment, int index, boolean animation) {
        // The zone id is passed only to the page of the entry category: with entry category 5 and
        // zone 12, page 5 gets 12 and page 6 gets -1.
        BigCategoryInfo bigCategory = pagerAdapter.getDataItem(index);
        zoneFragment.setCategoryId(bigCategory.getId());
        zoneFragment.setCategoryCode(bigCategory.getCode());
        zoneFragment.setZoneId(getCategoryId() == bigCategory.getId() ? zoneId : -1);

        // A stored time that is non-null and differs from the page's time counts as an update, and
        // is copied into the page so the same change is not reported twice.
        String lastTime = zoneFragment.getCategoryModifyTime();
        String currentTime = null;
        //检查此大类目下的专区是否已更新
        boolean hasUpdate = false;
        if (bigCategoryMap.containsKey(bigCategory.getId())) {
            currentTime = bigCategoryMap.get(bigCategory.getId()).getLastUpdateTime();
        }
        if (null != currentTime && !currentTime.equals(lastTime)) {
            hasUpdate = true;
            zoneFragment.setCategoryModifyTime(currentTime);
        }
        //大分类下专区已更新,刷新下专区列表
        if (animation && hasUpdate && !zoneFragment.canLoadMore()) {
            zoneFragment.refreshAdapter();
        } else {
            zoneFragment.onLoadMore();
        }
    }

    public void setListener(TopicSelectionCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void onLoadData() {
    }

    public void updateTopicCategories(List<TopicCategory> dataList) {
        // Reloaded so later update checks compare against the latest stored times.
        bigCategoryMap = BigCategoryDao.getBigCategoryMap();

        // Used as a set of distinct big category ids: topics in big categories 3, 3 and 7 give {3,
        // 7}.
        Map<Long, Long> categoryMap = new HashMap<Long, Long>();
        for (TopicCategory category : dataList) {
            if (!categoryMap.containsKey(category.getBigCategoryID())) {
                categoryMap.put(category.getBigCategoryID(), category.getBigCategoryID());
            }
        }

        for (Long categoryId : categoryMap.keySet()) {
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                long id = pagerAdapter.getDataItem(i).getId();
                // categoryId is a Long and id a primitive long, so this unboxes and compares
                // values, not references.
                if (categoryId == id) {
                    TopicZoneListFragment page = (TopicZoneListFragment) pagerAdapter.getExistingFragment(i);
                    // Only created pages that cannot load more are patched, each receiving just
                    // the topics of its own big category.
                    if (page != null && !page.canLoadMore()) {
                        List<TopicCategory> dataList2 = new ArrayList<TopicCategory>();
                        for (TopicCategory category : dataList) {
                            if (category.getBigCategoryID() == id) {
                                dataList2.add(category);
                            }
                        }
                        page.updateLocalTopicFlags(dataList2);
                        page.refreshAdapter();
                    }
                }

            }
        }

    }

    public void setIndicatorVisible(boolean b) {
        if (b) {
            // Showing animates only on a change of state; hiding always sets GONE and plays the
            // hide animation.
            if (indicatorView.getVisibility() != View.VISIBLE) {
                indicatorView.setVisibility(View.VISIBLE);

                Animation logoShowAnimation = AnimationUtils.loadAnimation(context,
                        R.anim.topic_category_indicator_show);
                indicatorView.startAnimation(logoShowAnimation);
            }
        } else {
            indicatorView.setVisibility(View.GONE);
            Animation logoHideAnimation = AnimationUtils.loadAnimation(context,
                    R.anim.topic_category_indicator_hide);
            indicatorView.startAnimation(logoHideAnimation);

        }
    }

    protected short getRequestType() {
        // Part of getCacheKey, which separates this cache entry from other request types.
        return 127;
    }

    /**
     * 保存当前大分类的浏览, 切换位置
     */
    public void saveCurrentCategory() {
        // Same persisting step as in selectBigCategory, but it also checks currentPosition against
        // the adapter count and ignores whether the DAO write succeeded.
        if (selectedBigCategoryId > 0) {
            if (indicatorViews.containsKey(selectedBigCategoryId)) {
                indicatorViews.remove(selectedBigCategoryId);
            }
            //更新当前大分类的浏览位置
            if (currentPosition != -1 && currentPosition < pagerAdapter.getCount()) {
                BigCategoryInfo bigCategory = pagerAdapter.getDataItem(currentPosition);
                BigCategoryDao.updateBigCategory(bigCategory);
            }
        }
    }

    public long getZoneId() {
        return zoneId;
    }

    /**
     * The entry category also becomes the selected one, so the first selectBigCategory drops its
     * indicator entry.
     */
    protected void readArguments() {
        // The activity always sets an arguments bundle, possibly empty, so containsKey is safe
        // here.
        Bundle bundle = this.getArguments();
        if (bundle.containsKey("CategoryId")) {
            categoryId = bundle.getLong("CategoryId");
            selectedBigCategoryId = categoryId;
        }
        if (bundle.containsKey("ZoneId")) {
            zoneId = bundle.getLong("ZoneId");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1304 from a child screen is passed to the host activity's caller and closes the host.
        if (resultCode == 1304) {
            getActivity().setResult(resultCode, data);
            getActivity().finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onRetryClick() {
        // Offline with no usable cache, the adapter and count are reset, the tabs are reset on the
        // UI thread and the empty view is shown.
        if (!isNetworkConnected()) {
            if (!loadCachedData()) {
                pagerAdapter.clearItems();
                dataCount = 0;
                ((Activity) getContext()).runOnUiThread(new CategoryResetRunnable(this));
                sendShowEmpty();
            }
        } else {
            // Online, the empty view is hidden before the request; results arrive through
            // requestCallback.
            sendHideEmpty();
            requestCategories();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The fragment's context is taken from the activity when the base class has none yet.
        if (getContext() == null) {
            setContext(this.getActivity());
        }
        // rootView is kept across view recreation, so arguments are read and views built only
        // once, while loadData runs on every onCreateView.
        if (rootView == null) {
            this.readArguments();
            this.inflateView(inflater, container);
        }
        loadData();
        return rootView;
    }

    public TopicSelectionCallback getListener() {
        return listener;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the same page name.
        AnalyticsHelper.onPageEnd("TopicCategoryManagerFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart("TopicCategoryManagerFragment");
    }
}
