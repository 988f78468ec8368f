/*
 * Refreshes the pager adapter and removes every indicator radio button, unless the hosting
 * activity is finishing.
 */
package com.nd.cosplay.ui.topic;

import android.app.Activity;
import android.util.Log;

class ClearCategoryTabsRunnable implements Runnable {
    final TopicManagerFragment fragment;

    ClearCategoryTabsRunnable(TopicManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The context is cast to Activity, so the fragment must be attached to an activity when
        // this runs.
        if (((Activity) fragment.getContext()).isFinishing()) {
            Log.w("TopicManagerFragment", "the activity is finishing.");
        } else {
            // 通知 adapter 刷新页面
            fragment.pagerAdapter.notifyDataSetChanged();
            fragment.radioButtons.clear();
            fragment.indicatorGroup.removeAllViews();
        }
    }
}
