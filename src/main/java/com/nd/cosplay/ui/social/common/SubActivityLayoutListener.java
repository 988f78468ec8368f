/*
 * Waits for a global layout pass of the activity's no-data view. It then unregisters itself from
 * that view's tree observer and posts an ActivityLoadRunnable to the UI thread.
 */
package com.nd.cosplay.ui.social.common;

import android.view.ViewTreeObserver;

/**
 * Activity布局监听器
 *
 */
class SubActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final BaseSubActivity activity;

    SubActivityLayoutListener(BaseSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // ViewTreeObserver methods throw on an observer that is no longer alive, so removal is
        // attempted only while it still is.
        if (activity.noDataView.getViewTreeObserver().isAlive()) {
            activity.noDataView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        activity.runOnUiThread(new ActivityLoadRunnable(this));
    }

}
