/*
 * Binds a pull-to-refresh GridView to the ListBinder callbacks. bindRefreshView looks the widget
 * up by id, registers a GridRefreshBridge for pulls and registers this controller for item clicks,
 * scrolls and touches; each event is then passed on to the matching ListBinder listener when one
 * is set. bindRefreshView must run before setRefreshMode, setAdapter or the completion calls,
 * because they use the views without a null check.
 */
package com.nd.cosplay.ui.social.common;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

@SuppressLint({"ClickableViewAccessibility"})
public class GridRefreshController<TAdapter> extends ListBinder implements View.OnTouchListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    private PullToRefreshGridView refreshView = null;
    private GridView gridView = null;
    // The bridge is created once per controller and registered in bindRefreshView; it reads
    // topListener at each pull, so setRefreshListener can be called before or after binding.
    private PullToRefreshBase.OnRefreshListener2<GridView> refreshListener = new GridRefreshBridge(this);

    // This grid takes no header here, so the view passed in is ignored.
    @Override
    public void addHeaderView(View view) {
    }

    @Override
    public void bindRefreshView(View view, int resId) {
        this.refreshView = (PullToRefreshGridView) view.findViewById(resId);
        this.gridView = this.refreshView.getRefreshableView();
        this.refreshView.setOnRefreshListener(this.refreshListener);
        this.gridView.setOnItemClickListener(this);
        this.refreshView.setOnScrollListener(this);
        // Touches are taken from the inner grid, while scrolls come from the pull-to-refresh
        // wrapper.
        this.gridView.setOnTouchListener(this);
    }

    // Only PULL_FROM_START and PULL_FROM_START_AUTO_LOADING_DISABLE change the auto-load flag,
    // setting it true and false. The other modes keep the earlier flag, and an unmatched value
    // changes nothing.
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
            this.refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        } else if (mode == RefreshMode.PULL_FROM_START_AUTO_LOADING_DISABLE) {
            this.refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            this.refreshView.setAutoLoadMoreDataFlag(false);
        }
    }

    @Override
    public void setAdapter(Object adapter) {
        this.gridView.setAdapter((ListAdapter) adapter);
    }

    @Override
    public void addFooterView(View view) {
    }

    // Ends the pull-to-refresh state; loadMoreComplete makes the same call, so both directions are
    // closed the same way.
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

    public PullToRefreshGridView getRefreshView() {
        return this.refreshView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions are used as given because no headers are added; negative positions are
        // skipped.
        if (getItemClickListener() != null && position >= 0) {
            this.itemClickListener.onItemClick(position);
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
        // Returning false leaves the touch unconsumed, so the grid still scrolls and handles
        // clicks.
        return false;
    }
}
