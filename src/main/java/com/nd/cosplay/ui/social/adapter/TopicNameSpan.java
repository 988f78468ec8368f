/*
 * Clickable span over the topic name in code 10 entries. On tap it checks the item's first topic.
 * If that topic is followed (isFollow == 1), it opens the cosplay fragment for its category and
 * topic id. Otherwise it opens TopicManagerActivity with mode 2 and the topic's big-category and
 * category ids. The text is drawn in the social text color with no underline.
 */
package com.nd.cosplay.ui.social.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.webapi.jsondata.AttentionDynamicOperate;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicInformation;
import com.nd.cosplay.ui.topic.TopicManagerActivity;

class TopicNameSpan extends ClickableSpan {
    final AttentionDynamicAdapter adapter;

    /**
     * Fixed when getView builds the span, so clicks do not depend on the TextView's tag.
     */
    final int position;

    TopicNameSpan(final AttentionDynamicAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Only the first topic counts, even when the entry lists several.
        if (((TopicInformation)((AttentionDynamicOperate) adapter.self.getItem(position)).getTopicsList().get(0)).getIsFollow() == 1) {
            // Category and topic ids are cast to int for startCosplayFragment.
            int topicCategory = (int)((TopicInformation)((AttentionDynamicOperate) adapter.self.getItem(position)).getTopicsList().get(0)).getCategoryId();
            int topicId = (int)((TopicInformation)((AttentionDynamicOperate) adapter.self.getItem(position)).getTopicsList().get(0)).getTopicId();
            ActivityUtil.startCosplayFragment(adapter.context, topicCategory, topicId, AttentionDynamicAdapter.class);
        } else {
            TopicManagerActivity.startWithCategory(
                    adapter.context,
                    2,
                    ((TopicInformation)((AttentionDynamicOperate) adapter.self.getItem(position)).getTopicsList()
                            .get(0)).getBigCategoryId(),
                    ((TopicInformation)((AttentionDynamicOperate) adapter.self.getItem(position)).getTopicsList().get(0))
                            .getCategoryId()
            );
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(adapter.context.getResources().getColor(R.color.social_text_sn));
        ds.setUnderlineText(false);
    }
}
