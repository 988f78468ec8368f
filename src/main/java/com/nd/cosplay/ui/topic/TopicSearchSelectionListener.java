/*
 * Tracks topics picked in TopicSearchActivity in its selectedTopics map, keyed by topic id, and
 * opens the cosplay screen with them on confirmation. Each check change also sets the first pager
 * fragment's loading visibility from whether anything is selected.
 */
package com.nd.cosplay.ui.topic;

import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategoryTopic;

import java.util.ArrayList;
import java.util.List;

class TopicSearchSelectionListener implements TopicSelectionCallback {
    final TopicSearchActivity activity;

    TopicSearchSelectionListener(TopicSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTopicChecked(long categoryId, long zoneId, long topidId, boolean isCreatedByUser, Object model) {
        TopicSearchFragment fragment = (TopicSearchFragment) activity.searchContainer.getPagerAdapter().getFragment(0);
        // isCreatedByUser works as the checked flag here. True adds the topic once and ignores an
        // id already present; false removes it if present. model must be a TopicCategoryTopic.
        if (isCreatedByUser) {
            if (!activity.selectedTopics.containsKey(topidId)) {
                activity.selectedTopics.put(topidId, (TopicCategoryTopic) model);
            }
        } else {
            if (activity.selectedTopics.containsKey(topidId)) {
                activity.selectedTopics.remove(topidId);
            }
        }

        boolean isEnabled = activity.selectedTopics.size() > 0;
        fragment.setLoadingVisible(isEnabled);
    }

    @Override
    public void onTopicStateChanged(long categoryId, long zoneId, boolean isCreatedByUser, Object model) {
    }

    @Override
    public void onSelectionConfirmed(Object arg) {
        if (activity.selectedTopics.size() == 0) {
            ToastUtils.showTextRes(activity, R.string.topic_down_hint);
        } else {
            List<TopicCategoryTopic> topics = new ArrayList<TopicCategoryTopic>();
            // Topics are collected in the map's key order, and arg must be the clicked View,
            // because its context is used.
            for (Long key : activity.selectedTopics.keySet()) {
                topics.add(activity.selectedTopics.get(key));
            }

            View v = (View) arg;
            activity.openCosplayWithTopics(v.getContext(), topics);
        }
    }
}
