/*
 * Runnable that refreshes the fragment's pager and clears its indicator radio buttons and views.
 * If the hosting activity is finishing, it only logs a warning.
 */
package com.nd.cosplay.ui.topic;

import android.app.Activity;
import android.util.Log;

class TopicManagerRefresher implements Runnable {
    final TopicManagerFragment fragment;

    TopicManagerRefresher(TopicManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The fragment's context must be an Activity for this cast to succeed.
        if (((Activity) fragment.getContext()).isFinishing()) {
            Log.w("TopicManagerFragment", "the activity is finishing.");
            return;
        }

        this.fragment.pagerAdapter.notifyDataSetChanged();
        this.fragment.radioButtons.clear();
        this.fragment.indicatorGroup.removeAllViews();
    }
}
