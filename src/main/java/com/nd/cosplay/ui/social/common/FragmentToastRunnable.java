/*
 * Runnable for the fragment's failure path that, while its activity is alive, can restart loading
 * through onLoadData and can show the network-error toast.
 */
package com.nd.cosplay.ui.social.common;

import android.app.Activity;
import android.util.Log;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ToastUtils;

class FragmentToastRunnable implements Runnable {
    final BasePullToRefreshViewBaseFragment fragment;
    final boolean showLoading;
    final boolean showToast;

    FragmentToastRunnable(BasePullToRefreshViewBaseFragment basePullToRefreshViewBaseFragment, boolean showLoading, boolean showToast) {
        this.fragment = basePullToRefreshViewBaseFragment;
        this.showLoading = showLoading;
        this.showToast = showToast;
    }

    @Override
    public void run() {
        // A null context or a finishing activity ends the run after a warning, so neither flag
        // takes effect; with both flags false, the run does nothing visible.
        if (this.fragment.getContext() == null || ((Activity) this.fragment.getContext()).isFinishing()) {
            Log.w(BasePullToRefreshViewBaseFragment.tag, "the activity is finishing.");
            return;
        }
        if (this.showLoading) {
            this.fragment.onLoadData();
        }
        if (this.showToast) {
            ToastUtils.show(this.fragment.getContext(), this.fragment.getContext().getResources().getString(R.string.network_error));
        }
    }
}
