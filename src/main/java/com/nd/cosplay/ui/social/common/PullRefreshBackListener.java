/*
 * Click listener that closes the BasePullToRefreshViewActivity it was built with by calling
 * finish, whichever view was clicked.
 */
package com.nd.cosplay.ui.social.common;

import android.view.View;

class PullRefreshBackListener implements View.OnClickListener {
    final BasePullToRefreshViewActivity activity;

    PullRefreshBackListener(BasePullToRefreshViewActivity basePullToRefreshViewActivity) {
        this.activity = basePullToRefreshViewActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
