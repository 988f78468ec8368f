/*
 * Interface for wrapping a pull-to-refresh list: bind it by view id, choose a RefreshMode,
 * register listeners, add headers and footers, install an adapter, report when loading finishes,
 * and expose the underlying view as T.
 */
package com.nd.cosplay.ui.social.common;

import android.view.View;

public interface PullToRefreshHost<T,TAdapter> {
    void bindRefreshView(View parentView, int id);
    void setRefreshMode(RefreshMode refreshMode);
    
    void setScrollListener(ListScrollListener listener);
    void setItemClickListener(ItemClickListener listener);
    void setRefreshListener(RefreshStateListener listener);
    void setTouchListener(TouchEventListener listener);

    void addHeaderView(View headerView);
    void addFooterView(View footerView);
    
    void setAdapter(TAdapter adapter);
    
    void refreshComplete();
    void loadMoreComplete();
    
    T getRefreshView();
}
