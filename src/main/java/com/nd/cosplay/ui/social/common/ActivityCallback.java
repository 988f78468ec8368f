/*
 * Login completion callback that resumes a pending load: once login finishes, it passes the
 * activity's current request page and the data captured at construction to onParsedData.
 */
package com.nd.cosplay.ui.social.common;

import com.nd.cosplay.session.LoginCallback;

class ActivityCallback implements LoginCallback {
    final BasePullToRefreshViewActivity activity;
    final Object data;

    ActivityCallback(BasePullToRefreshViewActivity basePullToRefreshViewActivity, Object data) {
        this.activity = basePullToRefreshViewActivity;
        this.data = data;
    }

    @Override
    public void onComplete() {
        this.activity.onParsedData(this.activity.getRequestPage(), this.data);
    }
}
