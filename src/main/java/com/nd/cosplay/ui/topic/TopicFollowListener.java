/*
 * Applies a finished follow action to the topic list. It sets the matching topic's follow flag,
 * posts a UI refresh and passes the event on to the fragment's follow listener.
 */
package com.nd.cosplay.ui.topic;

import android.app.Activity;

import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicInfo;

import java.util.List;

class TopicFollowListener implements TopicActionCallback {
    final TopicListFragment fragment;

    TopicFollowListener(TopicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTopicActionDone(long categoryId, long followedTopicId, int followedTopicIsFollow, Object businessData) {
        List<TopicInfo> data = (List<TopicInfo>) ((ListDataAdapter) fragment.adapter).getItems();
        for (TopicInfo topic : data) {
            // A topic matches only when both its category id and its topic id agree, and only the
            // first match is updated.
            if (topic.getCategoryId() == categoryId && topic.getId() == followedTopicId) {
                topic.setIsFollow(followedTopicIsFollow);
                break;
            }
        }

        // 刷新列表和关注icon
        Activity activity = (Activity) fragment.getContext();
        if (activity != null) {
            // Views are touched only inside the runnable posted to the UI thread, and the post is
            // skipped when there is no activity.
            activity.runOnUiThread(new TopicFollowUpdateRunnable(this, businessData));
        }

        // 通知外部监听者
        if (fragment.getFollowListener() != null) {
            fragment.getFollowListener().onTopicActionDone(categoryId, followedTopicId, followedTopicIsFollow, businessData);
        }
    }
}
