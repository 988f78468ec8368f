/*
 * Runnable that, while the activity is still alive, reruns initData2 and can also show the
 * network-error toast; with a null context or a finishing activity it only logs a warning.
 */
package com.nd.cosplay.ui.social.common;

import android.app.Activity;
import android.util.Log;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ToastUtils;

class ActivityToastRunnable implements Runnable {
    final BasePullToRefreshViewActivity activity;
    final boolean showToast;

    ActivityToastRunnable(BasePullToRefreshViewActivity basePullToRefreshViewActivity, boolean showToast) {
        this.activity = basePullToRefreshViewActivity;
        this.showToast = showToast;
    }

    @Override
    public void run() {
        // getContext must return an Activity here, because it is cast to check isFinishing.
        if (this.activity.getContext() == null || ((Activity) this.activity.getContext()).isFinishing()) {
            Log.w(BasePullToRefreshViewActivity.TAG, "the activity is finishing.");
            return;
        }
        this.activity.initData2();
        if (this.showToast) {
            ToastUtils.show(this.activity.getContext(), this.activity.getContext().getResources().getString(R.string.network_error));
        }
    }
}
