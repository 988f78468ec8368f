package com.nd.cosplay.ui.topic;

import android.view.View;

import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies every selected category into topicsById. It then saves the same list in the background.
 */
class SaveSelectedClickListener implements View.OnClickListener {
    final TopicLocalManagerActivity activity;

    SaveSelectedClickListener(TopicLocalManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<TopicCategory> categories = new ArrayList<TopicCategory>();
        for (long category : activity.selectedTopics.keySet()) {
            TopicCategory category1 = activity.selectedTopics.get(category);
            categories.add(category1);
            // topicsById is keyed by the category's own id, which may differ from the
            // selectedTopics key.
            activity.topicsById.put(category1.getId(), category1);
        }
        SaveSelectedTopicsTask task = new SaveSelectedTopicsTask(activity);
        task.execute(categories);
    }
}
