/*
 * Connects the pull-to-refresh grid to BigCategoryActivity: pulling down calls refreshData and
 * pulling up calls loadMore.
 */
package com.nd.cosplay.ui.topic;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BigCategoryRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
    final BigCategoryActivity activity;

    BigCategoryRefreshListener(BigCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        activity.refreshData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        activity.loadMore();
    }
}
