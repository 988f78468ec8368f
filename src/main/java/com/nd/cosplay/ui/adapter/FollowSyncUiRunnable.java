/*
 * Applies the follow flag synced from an action-141 reply to its list row on the UI thread.
 * TopicFollowResponseHandler posts it through runOnUiThread.
 */
package com.nd.cosplay.ui.adapter;

import android.app.Activity;
import android.util.Log;

import com.nd.cosplay.ui.social.webapi.jsondata.TopicInfo;

class FollowSyncUiRunnable implements Runnable {

    final TopicFollowResponseHandler handler;
    final TopicViewHolder2 holder;
    final TopicInfo topicInfo;

    FollowSyncUiRunnable(final TopicFollowResponseHandler handler, final TopicViewHolder2 holder, final TopicInfo topicInfo) {
        this.handler = handler;
        this.holder = holder;
        this.topicInfo = topicInfo;
    }

    @Override
    public void run() {
        final Activity act = (Activity) handler.adapter.getContext();
        // A finishing Activity skips the update and logs a warning. The adapter context must be an
        // Activity, or the cast above fails.
        if( act.isFinishing() ) {
            Log.w(TopicInfoAdapter.LOG_TAG, "the activity is finishing.");
            return;
        }

        handler.adapter.setFollowImage(holder, topicInfo.getIsFollow());
    }
}
