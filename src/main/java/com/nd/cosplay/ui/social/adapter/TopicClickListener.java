/*
 * Handles taps on topic icons only when the adapter's mode is 10, so in any other mode a tap does
 * nothing. A topic whose isFollow is 1 opens the cosplay fragment with its category and topic ids
 * cast to int; any other topic opens the topic manager with its big category and category.
 */
package com.nd.cosplay.ui.social.adapter;

import android.view.View;

import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.topic.TopicManagerActivity;

class TopicClickListener implements View.OnClickListener {
    final TopicAdapter adapter;

    TopicClickListener(TopicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int pos = (Integer) v.getTag();
        if (adapter.mode == 10) {
            if (adapter.self.getItem(pos).getIsFollow() == 1) {
                ActivityUtil.startCosplayFragment(adapter.context, (int) adapter.self.getItem(pos).getCategoryId(), (int) adapter.self
                        .getItem(pos).getTopicId(), TopicAdapter.class);

            } else {
                TopicManagerActivity
                        .startWithCategory(adapter.context, 2, adapter.self.getItem(pos).getBigCategoryId(), adapter.self
                                .getItem(pos).getCategoryId());
            }

        }
    }
}
