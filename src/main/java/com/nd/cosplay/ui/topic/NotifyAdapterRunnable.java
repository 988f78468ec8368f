/*
 * Refreshes the topic list adapter, and also the follow icon when refresh is true. Both are
 * skipped if the fragment has no context or its activity is finishing.
 */
package com.nd.cosplay.ui.topic;

import android.app.Activity;
import android.util.Log;

import com.nd.cosplay.ui.social.adapter.ListDataAdapter;

class NotifyAdapterRunnable implements Runnable {
    final TopicListFragment fragment;
    final boolean refresh;

    NotifyAdapterRunnable(TopicListFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        // getContext() is checked for null first because it is cast to Activity right after.
        if (fragment.getContext() != null && !(((Activity) fragment.getContext()).isFinishing())) {
            // 刷新关注按钮
            if(refresh){
                fragment.updateFollowIcon();
            }
            ((ListDataAdapter) fragment.adapter).notifyDataSetChanged();
        } else {
            Log.w(TopicListFragment.TAG12, "the activity is finishing.");
        }
    }
}
