/*
 * Updates the list fragment's follow icon only while the fragment has a context whose activity is
 * not finishing. Otherwise it logs a warning.
 */
package com.nd.cosplay.ui.topic;

import android.app.Activity;
import android.util.Log;

class RefreshListRunnable implements Runnable {
    final TopicListFragment fragment;

    RefreshListRunnable(TopicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getContext() != null && !(((Activity) fragment.getContext()).isFinishing())) {
            // 刷新关注按钮
            fragment.updateFollowIcon();
        } else {
            Log.w(TopicListFragment.TAG12, "the activity is finishing.");
        }
    }
}
