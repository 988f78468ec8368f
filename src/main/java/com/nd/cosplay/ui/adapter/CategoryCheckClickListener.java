/*
 * Handles a tap on a category header's check badge by flipping the category's checked flag and
 * copying the new value onto every topic in it. The row position and row holder come from tags
 * that the adapter's getView sets on the badge, and the category comes from that row's group.
 * After the badge image is updated, a data-set refresh is posted so each topic cell redraws its
 * own badge. The category-level change then goes to the selection callback, if one is set.
 */
package com.nd.cosplay.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategory;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategoryTopic;

class CategoryCheckClickListener implements View.OnClickListener {
    final TopicCategoryAdapter2 adapter;

    CategoryCheckClickListener(TopicCategoryAdapter2 manager) {
        super();
        this.adapter = manager;
    }

    @Override
    public void onClick(View v) {
        BannerGroupViewHolder holder = (BannerGroupViewHolder) v
                .getTag(R.id.layout_tag_holder);
        int groupPosition = ((Integer) v.getTag()).intValue();
        TopicCategory category = adapter
                .getCategory(groupPosition);
        TopicCategoryTopic topic;
        // Any value other than 0 counts as checked, so a tap always leaves the flags at exactly 0
        // or 1.
        if (category.getIsChecked() == 0) {
            category.setIsChecked(1);
            holder.badge.setImageResource(R.drawable.ic_installground_on);
            for (int topicIndex = 0; topicIndex < category.getTopicList()
                    .size(); topicIndex++) {
                topic = category.getTopicList().get(topicIndex);
                topic.setIsChecked(1);
            }
            ((Activity) adapter.getContext())
                    .runOnUiThread(new NotifyDataChangedRunnable(this));
        } else {
            category.setIsChecked(0);
            holder.badge.setImageResource(R.drawable.ic_installground_disable_black);
            for (int topicIndex = 0; topicIndex < category.getTopicList()
                    .size(); topicIndex++) {
                topic = category.getTopicList().get(topicIndex);
                topic.setIsChecked(0);
            }
            ((Activity) adapter.getContext())
                    .runOnUiThread(new NotifyDataChangedRunnable2(this));
        }
        if (adapter.selectionListener != null) {
            adapter.selectionListener.onTopicStateChanged(
                    category.getBigCategoryID(), category.getId(),
                    category.getIsChecked() == 1, category);
        }
    }
}
