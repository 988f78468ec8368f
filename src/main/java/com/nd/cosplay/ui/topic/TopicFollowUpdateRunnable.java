/*
 * Refreshes the follow icon after a follow change. When no business data came with the change, it
 * also redraws the whole list adapter. Nothing runs if the context is gone or the activity is
 * finishing.
 */
package com.nd.cosplay.ui.topic;

import android.app.Activity;
import android.util.Log;

import com.nd.cosplay.ui.social.adapter.ListDataAdapter;

class TopicFollowUpdateRunnable implements Runnable {
    final TopicFollowListener listener;
    final Object data;

    TopicFollowUpdateRunnable(TopicFollowListener listener, Object data) {
        this.listener = listener;
        this.data = data;
    }

    @Override
    public void run() {
        if (listener.fragment.getContext() != null && !(((Activity) listener.fragment.getContext()).isFinishing())) {
            // 刷新关注按钮
            listener.fragment.updateFollowIcon();
            // A non-null data object skips the full list redraw.
            if (data == null) {
                ((ListDataAdapter) listener.fragment.adapter).notifyDataSetChanged();
            }
        } else {
            Log.w(TopicListFragment.TAG12, "the activity is finishing.");
        }
    }
}
