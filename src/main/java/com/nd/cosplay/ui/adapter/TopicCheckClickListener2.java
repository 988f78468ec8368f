/*
 * Toggles a single topic's checked state when its left badge is tapped, then resyncs the
 * category-wide flag and reports the change to the selection callback. The row position, slot
 * offset and holder come from tags the adapter sets in getView, and the topic index is the row's
 * item index plus the offset. Topics with a local copy, and topics whose consume type is 1, are
 * checked at once. Any other topic needs a logged-in session; without one, the login screen opens
 * and a LoginCallback finishes the check afterwards. Unchecking never requires login.
 */
package com.nd.cosplay.ui.adapter;

import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategory;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategoryGroup;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategoryTopic;
import com.nd.cosplay.ui.usercenter.UserLoginActivity;

class TopicCheckClickListener2 implements View.OnClickListener {
    final TopicCategoryAdapter2 adapter;

    TopicCheckClickListener2(TopicCategoryAdapter2 pagerAdapter) {
        super();
        adapter = pagerAdapter;
    }

    @Override
    public void onClick(View v) {
        BannerViewHolder holder = (BannerViewHolder) v
                .getTag(R.id.layout_tag_holder);
        int groupPosition = ((Integer) v.getTag()).intValue();
        int imagePosition = ((Integer) v.getTag(R.id.layout_tag_offset))
                .intValue();
        TopicCategoryGroup group = adapter
                .getGroup(groupPosition);

        final TopicCategory topicCategory = group.getTopicCategory();

        TopicCategoryTopic topic = topicCategory.getTopicList().get(
                imagePosition + group.getItemIndex());

        // Local topics toggle freely, without any login check.
        if (topic.getHasLocal() == 1) {
            if (topic.getIsChecked() == 0) {
                topic.setIsChecked(1);
                holder.badgeLeft.setImageResource(R.drawable.ic_installground_on);
                adapter.setViewVisibility(holder.badgeView, View.VISIBLE);
            } else {
                topic.setIsChecked(0);
                holder.badgeLeft.setImageResource(R.drawable.ic_installground_disable);
                adapter.setViewVisibility(holder.badgeView, View.GONE);
            }
            // The category flag is resynced before the callback fires, so listeners see the
            // updated category state.
            adapter.syncCategoryChecked(topicCategory);
            adapter.notifyTopicChecked(v, topicCategory, topic);
        } else {
            if (topic.getIsChecked() == 0) { // 选中
                // Consume type 1 skips the login requirement; every other type needs a logged-in
                // session before the topic can be checked.
                if (topic.getConsumeType() != 1) {
                    if (UserSession.getInstance().isLoggedIn()) {
                        topic.setIsChecked(1);
                        holder.badgeLeft
                                .setImageResource(R.drawable.ic_installground_on);
                        adapter.setViewVisibility(holder.badgeView,
                                View.VISIBLE);
                        adapter.syncCategoryChecked(topicCategory);
                        adapter.notifyTopicChecked(holder.badgeLeft,
                                topicCategory, topic);
                    } else {
                        // The topic stays unchecked for now; the LoginCallback registered next
                        // applies the check only if the session is logged in when the login screen
                        // reports back.
                        ActivityUtil.startLoginActivity(adapter.getContext());
                        UserLoginActivity
                                .setResultHandler(new LoginCallback(this,topic,holder,topicCategory));
                    }
                } else {
                    topic.setIsChecked(1);
                    holder.badgeLeft
                            .setImageResource(R.drawable.ic_installground_on);
                    adapter.setViewVisibility(holder.badgeView, View.VISIBLE);
                    adapter.syncCategoryChecked(topicCategory);
                    adapter.notifyTopicChecked(v, topicCategory, topic);
                }
            } else { // 取消选中
                topic.setIsChecked(0);
                holder.badgeLeft
                        .setImageResource(R.drawable.ic_installground_disable);
                adapter.setViewVisibility(holder.badgeView, View.GONE);
                adapter.syncCategoryChecked(topicCategory);
                adapter.notifyTopicChecked(v, topicCategory, topic);
            }
        }
    }
}
