/*
 * Runnable that ends a refresh cycle for BasePullToRefreshViewActivity: it refreshes the adapter
 * when more pages remain or drops the footer when none do, then calls onRefreshFinished unless the
 * activity is gone.
 */
package com.nd.cosplay.ui.social.common;

import android.app.Activity;
import android.util.Log;

class ActivityRefreshRunnable implements Runnable {
    final BasePullToRefreshViewActivity activity;

    ActivityRefreshRunnable(BasePullToRefreshViewActivity basePullToRefreshViewActivity) {
        this.activity = basePullToRefreshViewActivity;
    }

    @Override
    public void run() {
        if (this.activity.hasMoreData()) {
            this.activity.notifyAdapterLoaded();
        } else {
            this.activity.removeFooter();
        }
        // The adapter and footer step above runs even when the activity is finishing; only
        // onRefreshFinished is skipped.
        if (this.activity.getContext() == null || ((Activity) this.activity.getContext()).isFinishing()) {
            Log.w(BasePullToRefreshViewActivity.TAG, "the activity is finishing.");
        } else {
            this.activity.onRefreshFinished();
        }
    }
}
