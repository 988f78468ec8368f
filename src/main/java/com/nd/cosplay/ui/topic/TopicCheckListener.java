/*
 * Keeps the activity's selectedTopics map, keyed by category id, in step with checkbox changes,
 * and shows the bottom bar while the map is non-empty. A category-level change adds or removes its
 * entry directly. A topic-level uncheck removes the entry only when neither the category nor any
 * of its topics is still checked.
 */
package com.nd.cosplay.ui.topic;

import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategory;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategoryTopic;

class TopicCheckListener implements TopicSelectionCallback {
    final TopicLocalManagerActivity activity;

    TopicCheckListener(TopicLocalManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTopicStateChanged(long categoryId, long topicId,
                                    boolean checked, Object businessData) {
        if (checked) {
            // Only the first check of a category stores it. Later checks keep the existing entry
            // and leave the bar alone.
            if (!activity.selectedTopics.containsKey(categoryId)) {
                activity.selectedTopics.put(categoryId,
                        (TopicCategory) businessData);
                activity.setBottomBarVisible(true);
            }
        } else {
            if (activity.selectedTopics.containsKey(categoryId)) {
                activity.selectedTopics.remove(categoryId);

                if (activity.selectedTopics.isEmpty()) {
                    activity.setBottomBarVisible(false);
                }
            }
        }
    }

    @Override
    public void onTopicChecked(long categoryId, long topicId,
                               long attentionCount, boolean checked, Object businessData) {
        if (checked) {
            if (!activity.selectedTopics.containsKey(categoryId)) {
                activity.selectedTopics.put(categoryId,
                        (TopicCategory) businessData);
                activity.setBottomBarVisible(true);
            }
        } else {
            // businessData must be this change's TopicCategory, because its own isChecked flag and
            // its topics' flags decide whether the entry is removed.
            TopicCategory category = (TopicCategory) businessData;
            if (category.getIsChecked() == 0
                    && activity.selectedTopics.containsKey(categoryId)) {
                boolean needRemove = true;
                // 检查分类和话题是否均未选中
                for (int i = 0; i < category.getTopicList().size(); i++) {
                    TopicCategoryTopic topic = category.getTopicList().get(i);
                    if (topic.getIsChecked() == 1) {
                        needRemove = false;
                        break;
                    }
                }
                if (needRemove) {
                    activity.selectedTopics.remove(categoryId);
                }
                // The bar is hidden only when the map ends up empty, and this is checked whether
                // or not the entry was removed.
                if (activity.selectedTopics.isEmpty()) {
                    activity.setBottomBarVisible(false);
                }
            }
        }
    }

    /**
     * Confirmation needs no work here, since the selection is tracked as it changes.
     */
    @Override
    public void onSelectionConfirmed(Object businessData) {

    }
}
