/*
 * Pull-to-refresh listener for BasePullToRefreshViewActivity that logs each gesture, runs an
 * activity step and then notifies the activity's optional refresh listener. Pulling down cancels
 * any edit and reports onRefreshStart, while pulling up loads more and reports onRefreshEnd.
 */
package com.nd.cosplay.ui.social.common;

import android.util.Log;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ActivityRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final BasePullToRefreshViewActivity activity;

    ActivityRefreshListener(BasePullToRefreshViewActivity basePullToRefreshViewActivity) {
        this.activity = basePullToRefreshViewActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        Log.d(BasePullToRefreshViewActivity.TAG, "onPullDownToRefresh");
        this.activity.onEditCancelled();
        if (this.activity.listener != null) {
            this.activity.listener.onRefreshStart();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        Log.d(BasePullToRefreshViewActivity.TAG, "onPullUpToRefresh");
        // The activity's own load-more step runs before the listener is told, and a null listener
        // only skips the notice.
        this.activity.onLoadMore();
        if (this.activity.listener != null) {
            this.activity.listener.onRefreshEnd();
        }
    }
}
