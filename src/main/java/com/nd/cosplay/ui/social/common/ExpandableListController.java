/*
 * Connects a pull-to-refresh expandable list found in a layout to the generic ListBinder
 * callbacks. It maps RefreshMode onto the library's modes, installs the adapter, and relays item
 * clicks, scroll events and touches to whichever listeners ListBinder holds. bindRefreshView must
 * run before setRefreshMode, setAdapter, refreshComplete or loadMoreComplete, since those use the
 * views it stores without a null check. Header and footer views added before binding are dropped
 * without error. Refresh gestures reach the controller through a bridge object created with the
 * controller.
 */
package com.nd.cosplay.ui.social.common;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

@SuppressLint("ClickableViewAccessibility")
public class ExpandableListController<TAdapter> extends ListBinder implements 
        View.OnTouchListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    private PullToRefreshExpandableListView pullToRefresh = null;
    private ExpandableListView listView = null;
    /**
     * Created together with the controller and attached to the library view in bindRefreshView.
     */
    private PullToRefreshBase.OnRefreshListener2<ExpandableListView> refreshListener = 
            new ExpandableRefreshBridge(this);

    @Override
    public void addHeaderView(View headerView) {
        if (this.listView != null) {
            this.listView.addHeaderView(headerView);
        }
    }

    @Override
    public void bindRefreshView(View parentView, int id) {
        pullToRefresh = (PullToRefreshExpandableListView) parentView.findViewById(id);
        listView = pullToRefresh.getRefreshableView();
        pullToRefresh.setOnRefreshListener(this.refreshListener);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        pullToRefresh.setOnTouchListener(this);
    }

    @Override
    public void setRefreshMode(RefreshMode refreshMode) {
        // MANUAL_REFRESH_ONLY matches no branch, so it leaves the current mode as it is. The two
        // pull-from-start modes differ only in the auto-load-more flag.
        if (refreshMode == RefreshMode.DISABLED) {
            pullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);
        } else if (refreshMode == RefreshMode.PULL_FROM_START) {
            pullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            pullToRefresh.setAutoLoadMoreDataFlag(true);
        } else if (refreshMode == RefreshMode.PULL_FROM_END) {
            pullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        } else if (refreshMode == RefreshMode.BOTH) {
            pullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
        } else if (refreshMode == RefreshMode.PULL_FROM_START_AUTO_LOADING_DISABLE) {
            pullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            pullToRefresh.setAutoLoadMoreDataFlag(false);
        }
    }

    @Override
    public void setAdapter(Object adapterObject) {
        // The cast to TAdapter is erased and checks nothing; the cast to BaseExpandableListAdapter
        // throws ClassCastException for any other object.
        @SuppressWarnings("unchecked")
        TAdapter adapter = (TAdapter) adapterObject;
        this.listView.setAdapter((BaseExpandableListAdapter) adapter);
    }

    @Override
    public void addFooterView(View footerView) {
        if (this.listView != null) {
            this.listView.addFooterView(footerView);
        }
    }

    @Override
    public void refreshComplete() {
        pullToRefresh.onRefreshComplete();
    }

    @Override
    public void loadMoreComplete() {
        // Ends a load-more with the same library call as refreshComplete.
        pullToRefresh.onRefreshComplete();
    }

    @Override
    public Object getRefreshView(){
        return this.getPullToRefreshView();
    }

    public PullToRefreshExpandableListView getPullToRefreshView() {
        return this.pullToRefresh;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(this.getItemClickListener() != null){
            // List positions include header views, so subtracting the header count gives the
            // adapter index. For example, with one header, position 3 becomes offset 2, and a tap
            // on the header itself (offset -1) is not passed on.
            int offset = position - this.listView.getHeaderViewsCount();
            if (offset >= 0) {
                this.getItemClickListener().onItemClick(offset);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        if(this.getScrollListener() != null){
            this.getScrollListener().onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(this.getScrollListener() != null){
            // Only the state goes to the listener; the view argument is not passed on.
            this.getScrollListener().onScrollStateChanged(scrollState);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(this.getTouchListener() != null){
            this.getTouchListener().onTouchEvent(v, event);
        }
        // Returns false so the touch is not consumed and the pull-to-refresh view still handles
        // its own gestures.
        return false;
    }
}
