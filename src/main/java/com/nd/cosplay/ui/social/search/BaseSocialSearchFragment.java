/*
 * A pull-to-refresh result list that loads data for one search key. searchState is 0 when a key
 * has been set but not loaded, 1 once a load has started, and 2 after a reset. search loads at
 * once when refreshing is already enabled. Otherwise the key waits until onStartLoad starts the
 * load. reset clears the key, the data and the list.
 */
package com.nd.cosplay.ui.social.search;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.BasePullToRefreshListFragment;

public abstract class BaseSocialSearchFragment<T>
        extends BasePullToRefreshListFragment<T> implements Searchable
{
    protected static String TAG = BaseSocialSearchFragment.class.getSimpleName();
    /**
     * Being static, this value is shared by every subclass and instance.
     */
    protected static int emptyTipResId = 0;	// 统计事件名的字符串资源ID，0 表示不统计
    protected TextView hintView;
    protected Gson gson = new GsonBuilder().create();
    protected String searchKey = null;
    // 当前搜索状态
    protected int searchState = 0;

    public BaseSocialSearchFragment()
    {}

    /**
     * This constructor turns off loading on create and caching, and turns on lazy loading, so
     * loads come only from search and onStartLoad.
     */
    public BaseSocialSearchFragment(int dataLoadingId, int emptyViewId) {
        super(dataLoadingId, emptyViewId);

        pullFromStart = false;
        loadOnCreate = false;
        visibleOnce = false;
        lazyLoadEnabled = true;
        cacheEnabled = false;
    }

    @Override
    protected void sendClearContent() {
        if (contentLayout != null)
            contentLayout.setVisibility(View.GONE);

        super.sendClearContent();
    }

    @Override
    protected void sendShowContent() {
        if (contentLayout != null)
            contentLayout.setVisibility(View.VISIBLE);

        super.sendShowContent();
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        if(contentLayout != null) {
            // The hint text is set here, and the hint is shown when there are no results.
            hintView = (TextView) contentLayout.findViewById(R.id.empty_hint);
            hintView.setText(R.string.search_hint);
        }
    }

    @Override
    public void onRetryClick() {
        super.onRetryClick();

        // When an event resource is set, each load logs that event with the current key.
        if(emptyTipResId != 0)
            EventLogger.onEvent(getContext(), getString(emptyTipResId), searchKey);
    }

    @Override
    protected void onStartLoad()
    {
        // After this runs, later search calls load at once. A key stored earlier with state 0 is
        // loaded here, and its state becomes 1 so it isn't loaded twice.
        refreshEnabled = true;
        if(getSearchState() == 0 && searchKey != null)
        {
            setSearchState(1);
            onRetryClick();
        }
    }

    // ~ Implements methods of Searchable
    @Override
    public void search(String key)
    {
        // The state is set to 0 first, so if refreshing is not yet enabled, onStartLoad will still
        // see that this key needs loading.
        setSearchState(0);

        searchKey = key;
        if(refreshEnabled) {
            // 标记状态正在搜索
            setSearchState(1);
            onRetryClick();
        }
    }

    @Override
    public int getSearchState() {
        return searchState;
    }

    @Override
    public void setSearchState(int searchState)
    {
        this.searchState = searchState;
    }

    @Override
    public void reset()
    {
        // Key, count and state are always cleared. The list and views are cleared only once the
        // view and adapter exist; otherwise contentEnabled stays false.
        totalCount = 0;
        searchKey = null;
        searchState = 2;
        contentEnabled = false;

        if(viewCreated && adapter != null)
        {
            if(dataList != null)
                dataList.clear();
            ((ListDataAdapter)adapter).clearItems();
            updateViews();

            contentEnabled = true;
            sendClearContent();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsHelper.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart(TAG);
    }
}
