/*
 * Binds an XListView to the ListBinder callbacks. bindRefreshView looks the view up by id, enables
 * pull-down refresh with load-more off, and registers an XListRefreshBridge for refresh events and
 * this controller for clicks, scrolls and touches. setRefreshMode later turns the two gestures on
 * or off, and refreshComplete and loadMoreComplete end them separately through stopRefresh and
 * stopLoadMore. Header, footer, adapter and completion calls are ignored before binding.
 */
package com.nd.cosplay.ui.social.common;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;

import com.huewu.pla.lib.internal.PLA_AbsListView;
import com.huewu.pla.lib.internal.PLA_AdapterView;

import me.maxwin.view.XListView;

@SuppressLint({"ClickableViewAccessibility"})
public class XListRefreshController<TAdapter> extends ListBinder implements View.OnTouchListener, PLA_AbsListView.OnScrollListener, PLA_AdapterView.OnItemClickListener {
    private XListView xListView = null;
    // The bridge reads topListener at each event, so the refresh listener may be set before or
    // after binding.
    private XListView.IXListViewListener refreshListener = new XListRefreshBridge(this);

    @Override
    public void addHeaderView(View view) {
        if (this.xListView != null) {
            this.xListView.addHeaderView(view);
        }
    }

    @Override
    public void bindRefreshView(View view, int resId) {
        this.xListView = (XListView) view.findViewById(resId);
        // Pull-down refresh starts enabled and load-more starts disabled until setRefreshMode
        // changes them.
        this.xListView.setPullRefreshEnable(true);
        this.xListView.setPullLoadEnable(false);
        this.xListView.setXListViewListener(this.refreshListener);
        this.xListView.setOnItemClickListener(this);
        this.xListView.setOnScrollListener(this);
        this.xListView.setOnTouchListener(this);
    }

    // scroll state change: forwarded to the list view first, then to the scroll listener
    @Override
    public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
        this.xListView.onScrollStateChanged(view, scrollState);
        if (getScrollListener() != null) {
            getScrollListener().onScrollStateChanged(scrollState);
        }
    }

    // scroll: forwarded to the list view first, then to the scroll listener
    @Override
    public void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.xListView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        if (getScrollListener() != null) {
            getScrollListener().onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    // item click: position is shifted by the header count
    @Override
    public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
        // Example: with two headers, position 5 reports index 3, while taps on headers give
        // negative indexes and are skipped.
        int idx = position - this.xListView.getHeaderViewsCount();
        if (idx >= 0) {
            this.itemClickListener.onItemClick(idx);
        }
    }

    // Maps each mode to two flags: DISABLED turns both off, PULL_FROM_START and BOTH turn both on,
    // PULL_FROM_END enables only load-more, and PULL_FROM_START_AUTO_LOADING_DISABLE enables only
    // pull-down refresh.
    @Override
    public void setRefreshMode(RefreshMode mode) {
        boolean canPullDown = true;
        boolean canPullUp = false;
        if (mode == RefreshMode.DISABLED) {
            canPullDown = false;
        } else if (mode == RefreshMode.PULL_FROM_START) {
            canPullUp = true;
        } else if (mode == RefreshMode.PULL_FROM_END) {
            canPullDown = false;
            canPullUp = true;
        } else if (mode == RefreshMode.BOTH) {
            canPullUp = true;
        } else if (mode != RefreshMode.PULL_FROM_START_AUTO_LOADING_DISABLE) {
            canPullDown = false;
        }
        this.xListView.setPullRefreshEnable(canPullDown);
        this.xListView.setPullLoadEnable(canPullUp);
    }

    @Override
    public void setAdapter(Object adapter) {
        // Before bindRefreshView has set the list, the adapter is ignored.
        if (this.xListView != null) {
            this.xListView.setAdapter((ListAdapter) adapter);
        }
    }

    @Override
    public void addFooterView(View view) {
        if (this.xListView != null) {
            this.xListView.addFooterView(view);
        }
    }

    // Stops only the pull-down indicator; a load-more in progress is ended by loadMoreComplete.
    @Override
    public void refreshComplete() {
        if (this.xListView != null) {
            this.xListView.stopRefresh();
        }
    }

    @Override
    public void loadMoreComplete() {
        if (this.xListView != null) {
            this.xListView.stopLoadMore();
        }
    }

    public Object getRefreshTarget() {
        return getRefreshView();
    }

    public XListView getRefreshView() {
        return this.xListView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (getTouchListener() != null) {
            getTouchListener().onTouchEvent(v, event);
        }
        // Returns false so the touch stays unconsumed and the list still scrolls and handles
        // clicks.
        return false;
    }
}
