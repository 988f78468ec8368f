/*
 * Opens the preview screen for the topic shown in a tapped cell, using the row position and slot
 * offset tags the adapter set. The topic's category id is copied onto it before launch. Topics
 * with a local copy start the preview from the context, and the others start it through the
 * adapter's fragment. That fragment is null when the adapter was built with the two-argument
 * constructor. Both paths use request code 3.
 */
package com.nd.cosplay.ui.adapter;

import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategoryGroup;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategoryTopic;
import com.nd.cosplay.ui.topic.TopicPreviewActivity;

class TopicPreviewClickListener2 implements View.OnClickListener {
    final TopicCategoryAdapter2 adapter;

    TopicPreviewClickListener2(TopicCategoryAdapter2 manager) {
        super();
        this.adapter = manager;
    }

    @Override
    public void onClick(View v) {
        int groupPosition = ((Integer) v.getTag()).intValue();
        int imagePosition = ((Integer) v.getTag(R.id.layout_tag_offset))
                .intValue();
        TopicCategoryGroup group = adapter
                .getGroup(groupPosition);
        TopicCategoryTopic topic = group.getTopicCategory().getTopicList()
                .get(imagePosition + group.getItemIndex());
        topic.setCategoryId(group.getTopicCategory().getId());
        if (topic.getHasLocal() == 1) {
            TopicPreviewActivity.startForResult(adapter.getContext(),
                    topic, 3);
        } else {
            TopicPreviewActivity.startFromFragment(adapter.getContext(),
                    adapter.fragment, topic,
                    3);
        }
    }
}
