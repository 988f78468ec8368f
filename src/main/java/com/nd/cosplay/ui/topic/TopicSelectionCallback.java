/*
 * Callback for topic selection lists covering a topic's checked change, a category's state change
 * and confirmation of the selection.
 */
package com.nd.cosplay.ui.topic;

public interface TopicSelectionCallback {
    void onTopicChecked(long categoryId, long topicCategoryId, long topicId, boolean checked,
            Object object);

    void onTopicStateChanged(long categoryId, long topicCategoryId, boolean hasMoreItems,
            Object object);

    void onSelectionConfirmed(Object object);
}
