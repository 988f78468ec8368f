/*
 * Keeps the manager activity's categoryMap in step with topic and category checkboxes. A category
 * is added when it or one of its topics is checked. It is removed when it is unchecked and none of
 * its topics remains checked. The category fragment's indicator is shown whenever an entry is
 * added and hidden when the map becomes empty. On confirm, every mapped category is collected and
 * handed to saveAndOpenCosplay.
 */
package com.nd.cosplay.ui.topic;

import android.view.View;

import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategory;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategoryTopic;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class TopicSelectionHandler implements TopicSelectionCallback {

    final TopicCategoryManagerActivity activity;

    TopicSelectionHandler(TopicCategoryManagerActivity act) {
        this.activity = act;
    }

    @Override
    public void onTopicChecked(long parentId, long categoryId, long topicId, boolean isChecked, Object object) {
        if (isChecked) {
            if (!activity.categoryMap.containsKey(categoryId)) {
                // The payload must be the TopicCategory that owns the topic, or the cast fails; an
                // existing key is not replaced, so the first stored instance stays.
                activity.categoryMap.put(categoryId, (TopicCategory) object);
                activity.categoryFragment.setIndicatorVisible(true);
            }
        } else {
            TopicCategory category = (TopicCategory) object;
            // A category still marked checked (not 0) keeps its entry when one of its topics is
            // unchecked.
            if (category.getIsChecked() == 0) {
                if (!activity.categoryMap.containsKey(categoryId)) {
                    return;
                } else {
                    boolean otherChecked = false;
                    if (category.getTopicList() != null) {
                        // Scans for any topic still checked (1); e.g. topic states 0, 1, 0 keep
                        // the category in the map, while 0, 0, 0 remove it.
                        for (int i = 0; i < category.getTopicList().size(); i++) {
                            TopicCategoryTopic topic = category.getTopicList().get(i);
                            if (topic.getIsChecked() == 1) {
                                otherChecked = true;
                                break;
                            }
                        }
                    }
                    if (!otherChecked) {
                        activity.categoryMap.remove(Long.valueOf(categoryId));
                    }
                    // The indicator is hidden only once no category at all is left.
                    if (activity.categoryMap.isEmpty()) {
                        activity.categoryFragment.setIndicatorVisible(false);
                    }
                }
            }
        }
    }

    @Override
    public void onTopicStateChanged(long parentId, long categoryId, boolean isChecked, Object object) {
        // Category-level toggles add or remove the entry directly, without looking at its topics.
        if (isChecked) {
            if (!activity.categoryMap.containsKey(categoryId)) {
                activity.categoryMap.put(categoryId, (TopicCategory) object);
                activity.categoryFragment.setIndicatorVisible(true);
            }
        } else if (activity.categoryMap.containsKey(categoryId)) {
            activity.categoryMap.remove(Long.valueOf(categoryId));
            if (activity.categoryMap.isEmpty()) {
                activity.categoryFragment.setIndicatorVisible(false);
            }
        }
    }

    @Override
    public void onSelectionConfirmed(Object object) {
        List<TopicCategory> topicCategories = new ArrayList<TopicCategory>();
        // Categories are listed in the map's key iteration order.
        Iterator<Long> iter = activity.categoryMap.keySet().iterator();
        while (iter.hasNext()) {
            topicCategories.add(activity.categoryMap.get(iter.next()));
        }
        // The payload must be the clicked View, as ManagerButtonClickListener passes it; its
        // context starts the next screen.
        activity.saveAndOpenCosplay(((View) object).getContext(), topicCategories);
    }

}
