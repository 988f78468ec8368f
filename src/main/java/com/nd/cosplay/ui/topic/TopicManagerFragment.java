/*
 * Shows the topic categories of one big category as ViewPager pages, with a row of radio buttons
 * as indicators, loading them from the network or, when offline, from a file cache. onCreateView
 * inflates the view once and calls reloadData each time, which shows the loading animation and
 * goes through onRetryClick: offline it tries loadFromCache, online it sends requestCategories
 * with a ManagerResponseHandler as the callback. parseCategoryData fills the pager adapter and the
 * stored name and count, and tab updates are posted as runnables on the UI thread. Picking a new
 * big category through onActivityResult clears the data and reloads.
 */
package com.nd.cosplay.ui.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.SimpleOnPageChangeListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.adapter.TopicManagerPagerAdapter;
import com.nd.cosplay.ui.common.CacheFileManager;
import com.nd.cosplay.ui.social.common.BaseSubFragment;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategoryListData;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TopicManagerFragment extends BaseSubFragment {

    private ViewPager viewPager;
    TopicManagerPagerAdapter pagerAdapter;
    RadioGroup indicatorGroup;
    Button categoryButton;
    String bigCategoryName;
    protected Gson gson = new GsonBuilder().create();
    /**
     * The page number sent with each request; onActivityResult resets it to 1 when the big
     * category changes.
     */
    int page = 1;
    protected int dataCount = 0;

    private long categoryId = 0;
    /**
     * Sent as the category filter of every request and never changed from 0 in this class.
     */
    private long categoryFilter = 0;
    private int topicType = 2;
    private int layoutId = 0;
    private TopicActionCallback listener = null;
    int selectedIndex = -1;
    List<RadioButton> radioButtons = new ArrayList<RadioButton>();

    private boolean buttonVisible = true;
    long bigCategoryId = 1L;

    public TopicManagerFragment() {
        // Sets the inherited page size to 100, the count requested per page in requestCategories.
        pageSize = 100;
        layoutId = R.layout.fragment_topic_manager;
    }

    SimpleOnPageChangeListener pageChangeListener = new CategoryPageChangeListener(this);

    /**
     * Returns false when Gson yields null or the payload has no data object, leaving the adapter,
     * name and count as they were; on success the pager items are replaced, not appended.
     */
    boolean parseCategoryData(JsonObject jsonData) {
        boolean result = true;
        Type userTypeToken = new TopicCategoryListTypeToken(this).getType();
        TopicCategoryListData data = gson.fromJson(jsonData, userTypeToken);
        if (data != null && data.getData() != null) {

            pagerAdapter.replaceItems(data.getData().getDataList());
            bigCategoryName = data.getData().getBigCategoryName();
            dataCount = data.getData().getDataCount();
        } else {
            result = false;
            Log.v("TopicManagerFragment", "parse category json data failed.");
        }

        return result;
    }

    void checkRadioButton(int pos) {
        Log.d("TopicManagerFragment", "check radio button positon:" + pos);
        // The index wraps with modulo, so with 4 buttons a position of 5 checks button 1; with no
        // buttons nothing happens.
        if (!radioButtons.isEmpty()) {
            pos = pos % radioButtons.size();
            RadioButton rb = radioButtons.get(pos);
            rb.setChecked(true);
            rb.setFocusable(true);
            rb.setFocusableInTouchMode(true);
            rb.requestFocus();
        }
    }

    void setCurrentPage(int pos) {
        Log.d("TopicManagerFragment", "set current view pager positon:" + pos);
        viewPager.setCurrentItem(pos);
    }

    private void reloadData() {
        showLoadingAnimation();
        onRetryClick();
    }

    /**
     * runOnUiThread runs the tab rebuild on the main thread whichever thread calls this;
     * getContext must return an Activity.
     */
    final void updateUi() {
        Activity activity = (Activity) getContext();
        activity.runOnUiThread(new RebuildCategoryTabsRunnable(this));
    }

    private boolean loadFromCache() {
        boolean result = false;
        String json = null;
        try {
            json = CacheFileManager.getInstance().readCache(getCacheKey());

            // A missing or empty cache entry skips parsing, and the method returns false.
            if (json != null && !json.equals("")) {
                try {
                    JsonObject object = gson.fromJson(json, JsonObject.class);
                    // Items are cleared before parsing, so a failed parse leaves the pager empty
                    // rather than stale.
                    pagerAdapter.clearItems();
                    boolean hasData = parseCategoryData(object);
                    if (hasData) {
                        result = true;
                        updateUi();
                    }

                } catch (Exception ex) {
                    // A malformed cache string ends here with result still false, so onRetryClick
                    // clears the tabs and shows the empty state.
                    Log.e("TopicManagerFragment", "loadCacheData,Exception:" + ex.getMessage());
                    ex.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    final String getCacheKey() {
        // For the default request type 131 and big category 1 the key is
        // TopicManagerFragment.131.1, so each big category has its own cache entry.
        return TopicManagerFragment.class.getSimpleName() + "." + getRequestType() + "." + getBigCategoryId();
    }

    private JsonResponseCallback requestListener = new ManagerResponseHandler(this);

    final void requestCategories() {
        // The null argument and categoryFilter 0 go with the big category id, pageSize and the
        // current page; the reply goes to requestListener.
        ApiClient.getInstance().getCategoryWithTopics(getBigCategoryId(), categoryFilter, pageSize, page, null, requestListener);
    }

    /**
     * Overriding this in a subclass changes the cache key.
     */
    protected short getRequestType() {
        return 131;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    protected void initViews4(LayoutInflater inflater) {
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        // ViewPager raises an offscreen limit below 1 to 1, so neighbouring pages are still kept
        // alive.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setOnPageChangeListener(pageChangeListener);
        pagerAdapter = new TopicManagerPagerAdapter(getChildFragmentManager(), getListener());
        viewPager.setAdapter(pagerAdapter);

        categoryButton = (Button) rootView.findViewById(R.id.span_button);
        // buttonVisible must be set before the view is inflated; changing it afterwards does not
        // touch the button.
        if (buttonVisible) {
            categoryButton.setVisibility(View.VISIBLE);
        } else {
            categoryButton.setVisibility(View.GONE);
        }
        categoryButton.setOnClickListener(new OpenBigCategoryClickListener(this));
        indicatorGroup = (RadioGroup) rootView.findViewById(R.id.indicator_group);
        indicatorGroup.setOnCheckedChangeListener(new CategoryRadioCheckListener(this));

    }

    protected void inflateView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(layoutId, container, false);
        initViews(inflater);
        initViews4(inflater);
    }

    public void setListener(TopicActionCallback listener) {
        this.listener = listener;
    }

    public void setButtonVisible(boolean buttonVisible) {
        this.buttonVisible = buttonVisible;
    }

    public void setBigCategoryId(long id) {
        this.bigCategoryId = id;
    }

    public long getCategoryId() {
        return categoryId;
    }

    @Override
    protected void onInitContentViews() {
    }

    @Override
    protected void onRetryClick() {
        // Without network, fall back to the cached categories
        if (!isNetworkConnected()) {
            // A failed cache load clears the adapter and tabs and reports empty; a successful one
            // posts ShowResourceToastRunnable.
            if (!loadFromCache()) {
                pagerAdapter.clearItems();
                dataCount = 0;
                Activity activity = (Activity) getContext();
                activity.runOnUiThread(new ClearCategoryTabsRunnable(this));
                sendShowEmpty();
            } else {
                Activity activity = (Activity) getContext();
                activity.runOnUiThread(new ShowResourceToastRunnable(this));
            }
            return;
        }
        requestCategories();
    }

    public long getBigCategoryId() {
        return bigCategoryId;
    }

    @Override
    protected void onLoadData() {
    }

    public TopicActionCallback getListener() {
        return listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1111) {
            if (data != null) {
                // With a null data Intent the old id and name stay, and the reload below repeats
                // the current big category.
                bigCategoryId = (Long) data.getSerializableExtra("BigCategoryId");
                bigCategoryName = (String) data.getSerializableExtra("BigCategoryName");
            }
            categoryButton.setText(bigCategoryName);
            pagerAdapter.clearItems();
            dataCount = 0;
            // Paging restarts at 1 so that the new big category is fetched from its first page.
            page = 1;
            Activity a = (Activity) getContext();
            a.runOnUiThread(new TopicManagerRefresher(this));
            reloadData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getContext() == null) {
            setContext(getActivity());
        }
        // rootView is kept when the view is recreated, so inflation happens once, while reloadData
        // below runs on every onCreateView.
        if (rootView == null) {
            inflateView(inflater, container);
        }
        reloadData();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsHelper.onPageEnd("TopicManagerFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart("TopicManagerFragment");
    }

}
