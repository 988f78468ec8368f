/*
 * Binds a pull-to-refresh ListView to the ListBinder callbacks. bindRefreshView looks the widget
 * up by id, registers a ListRefreshBridge for pulls and registers this controller for item clicks,
 * scrolls and touches; each event is passed on to the matching listener when one is set. Header
 * and footer views go into the inner ListView, so item positions are converted back to data
 * indexes before they are reported.
 */
package com.nd.cosplay.ui.social.common;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ListRefreshController<TAdapter> extends ListBinder implements View.OnTouchListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    private PullToRefreshListView refreshView = null;
    private ListView listView = null;
    /**
     * The bridge reads topListener at each pull, so the refresh listener may be set before or
     * after binding.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new ListRefreshBridge(this);

    @Override
    public void addHeaderView(View view) {
        if (this.listView != null) {
            this.listView.addHeaderView(view);
        }
    }

    @Override
    public void bindRefreshView(View view, int resId) {
        this.refreshView = (PullToRefreshListView) view.findViewById(resId);
        this.listView = this.refreshView.getRefreshableView();
        this.refreshView.setOnRefreshListener(this.refreshListener);
        this.listView.setOnItemClickListener(this);
        this.refreshView.setOnScrollListener(this);
        // Touches are taken from the pull-to-refresh wrapper here, not from the inner list.
        this.refreshView.setOnTouchListener(this);
    }

    /**
     * PULL_FROM_START turns auto-loading on, and PULL_FROM_START_AUTO_LOADING_DISABLE keeps the
     * same pull direction with auto-loading off. The other modes keep the earlier flag, and an
     * unmatched value changes nothing.
     */
    @Override
    public void setRefreshMode(RefreshMode mode) {
        if (mode == RefreshMode.DISABLED) {
            this.refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else if (mode == RefreshMode.PULL_FROM_START) {
            this.refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            this.refreshView.setAutoLoadMoreDataFlag(true);
        } else if (mode == RefreshMode.PULL_FROM_END) {
            this.refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        } else if (mode == RefreshMode.BOTH) {
            // BOTH enables pull-down refresh and pull-up loading, as for the grid controller.
            this.refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        } else if (mode == RefreshMode.PULL_FROM_START_AUTO_LOADING_DISABLE) {
            this.refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            this.refreshView.setAutoLoadMoreDataFlag(false);
        }
    }

    /**
     * Requires bindRefreshView first, and the adapter must implement ListAdapter for the cast.
     */
    @Override
    public void setAdapter(Object adapter) {
        this.listView.setAdapter((ListAdapter) adapter);
    }


    @Override
    public void addFooterView(View view) {
        if (this.listView != null) {
            this.listView.addFooterView(view);
        }
    }


    /**
     * Both completions call onRefreshComplete, so a pull-down and a pull-up end the same way.
     */
    @Override
    public void refreshComplete() {
        this.refreshView.onRefreshComplete();
    }


    @Override
    public void loadMoreComplete() {
        this.refreshView.onRefreshComplete();
    }


    public Object getRefreshTarget() {
        return getRefreshView();
    }

    public PullToRefreshListView getRefreshView() {
        return this.refreshView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (getItemClickListener() != null) {
            // Example: with one header, a click at position 3 reports index 2, while a click on
            // the header at position 0 gives -1 and is skipped.
            int idx = position - this.listView.getHeaderViewsCount();
            if (idx >= 0) {
                getItemClickListener().onItemClick(idx);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (getScrollListener() != null) {
            getScrollListener().onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (getScrollListener() != null) {
            getScrollListener().onScrollStateChanged(scrollState);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (getTouchListener() != null) {
            getTouchListener().onTouchEvent(v, event);
        }
        // Returns false so the touch is not consumed and the list keeps scrolling and handling
        // clicks.
        return false;
    }
}
