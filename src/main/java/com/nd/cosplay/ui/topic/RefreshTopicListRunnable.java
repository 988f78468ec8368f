/*
 * Updates the follow icon of the fragment held by a response handler. It runs updateFollowIcon
 * only when a context exists and its activity is not finishing, and logs a warning otherwise.
 */
package com.nd.cosplay.ui.topic;

import android.app.Activity;
import android.util.Log;

class RefreshTopicListRunnable implements Runnable {
    final TopicListResponseHandler handler;

    RefreshTopicListRunnable(TopicListResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (handler.fragment.getContext() != null && !(((Activity) handler.fragment.getContext()).isFinishing())) {
            // 刷新关注按钮
            handler.fragment.updateFollowIcon();
        } else {
            Log.w(TopicListFragment.TAG12, "the activity is finishing.");
        }
    }
}
