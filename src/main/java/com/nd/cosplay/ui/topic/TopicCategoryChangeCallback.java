/*
 * Stores the category id reported by a finished topic action as the activity's selected category;
 * the topic id, state and payload are ignored.
 */
package com.nd.cosplay.ui.topic;

class TopicCategoryChangeCallback implements TopicActionCallback {

    final TopicCategoryActivity activity;

    TopicCategoryChangeCallback(TopicCategoryActivity aActivity) {
        this.activity = aActivity;
    }

    @Override
    public void onTopicActionDone(long changedCateId, long changedTopicId, int changeState, Object object) {
        activity.selectedCategoryId = changedCateId;
    }

}
