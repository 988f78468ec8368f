/*
 * Records on the manager activity that a topic action completed by setting topicBought and storing
 * the category id. The other arguments are ignored.
 */
package com.nd.cosplay.ui.topic;

class TopicManagerChangeListener implements TopicActionCallback {
    final TopicManagerActivity activity;

    TopicManagerChangeListener(TopicManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTopicActionDone(long categoryId, long followedTopicId,
                                  int followedTopicIsFollow, Object businessData) {
        activity.topicBought = true;
        activity.boughtCategoryId = categoryId;
    }
}
