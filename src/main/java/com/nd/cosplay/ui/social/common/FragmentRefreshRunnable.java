/*
 * Runnable that updates a fragment's views after a load: a load-more result only notifies the
 * adapter, while a full load rebuilds the views through updateViews.
 */
package com.nd.cosplay.ui.social.common;

import android.app.Activity;
import android.util.Log;

class FragmentRefreshRunnable implements Runnable {
    final BasePullToRefreshViewBaseFragment fragment;
    final boolean loadMore;

    FragmentRefreshRunnable(BasePullToRefreshViewBaseFragment basePullToRefreshViewBaseFragment, boolean loadMore) {
        this.fragment = basePullToRefreshViewBaseFragment;
        this.loadMore = loadMore;
    }

    @Override
    public void run() {
        // Nothing is updated when the context is null or its activity is finishing, and the
        // context must be an Activity for the cast.
        if (this.fragment.getContext() == null || ((Activity) this.fragment.getContext()).isFinishing()) {
            Log.w(BasePullToRefreshViewBaseFragment.tag, "the activity is finishing.");
        } else if (this.loadMore) {
            this.fragment.notifyAdapter();
        } else {
            this.fragment.updateViews();
        }
    }
}
