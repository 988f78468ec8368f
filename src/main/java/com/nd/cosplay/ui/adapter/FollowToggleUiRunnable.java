/*
 * Applies a topic's toggled follow flag to its list row on the UI thread after the attention
 * action succeeds. TopicFollowResponseHandler posts it through runOnUiThread.
 */
package com.nd.cosplay.ui.adapter;

import android.app.Activity;
import android.util.Log;

import com.nd.cosplay.ui.social.webapi.jsondata.TopicInfo;

class FollowToggleUiRunnable implements Runnable {

    final TopicFollowResponseHandler handler;
    final TopicViewHolder2 holder;
    final TopicInfo topicInfo;

    FollowToggleUiRunnable(final TopicFollowResponseHandler handler, final TopicViewHolder2 holder, final TopicInfo topicInfo) {
        this.handler = handler;
        this.holder = holder;
        this.topicInfo = topicInfo;
    }

    @Override
    public void run() {
        Activity act = (Activity) handler.adapter.getContext();
        // Returns early with a warning while the Activity is finishing, so views of a closing
        // screen are not updated.
        if( act.isFinishing() ) {
            Log.w(TopicInfoAdapter.LOG_TAG, "the activity is finishing.");
            return;
        }
        handler.adapter.setFollowImage(holder, topicInfo.getIsFollow());
    }
}
