/*
 * Finishes checking a topic after the login screen reports back; it is registered as the login
 * result handler when a logged-out user taps the check badge of a non-local topic whose consume
 * type isn't 1. If the session is now logged in, it repeats the immediate-check steps: set the
 * flag, update the badge and highlight, resync the category flag and notify the selection
 * callback. Otherwise it does nothing and the topic stays unchecked.
 */
package com.nd.cosplay.ui.adapter;

import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategory;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategoryTopic;
import com.nd.cosplay.ui.usercenter.ActionCallback;
import com.nd.cosplay.session.UserSession;

class LoginCallback implements ActionCallback {
    final TopicCheckClickListener2 outer;
    final TopicCategoryTopic topic;
    final BannerViewHolder holder;
    final TopicCategory topicCategory;

    LoginCallback(TopicCheckClickListener2 pagerAdapter, TopicCategoryTopic topic,
            BannerViewHolder holder, TopicCategory topicCategory) {
        super();
        this.outer = pagerAdapter;
        this.topic = topic;
        this.holder = holder;
        this.topicCategory = topicCategory;
    }

    @Override
    public void onEvent() {
        if (UserSession.getInstance().isLoggedIn()) {
            topic.setIsChecked(1);
            holder.badgeLeft.setImageResource(R.drawable.ic_installground_on);
            outer.adapter.setViewVisibility(holder.badgeView, View.VISIBLE);
            outer.adapter.syncCategoryChecked(topicCategory);
            outer.adapter.notifyTopicChecked(holder.badgeLeft,
                    topicCategory, topic);
        }
    }
}
