/*
 * Finishes a topic selection that had to wait for login. TopicCheckClickListener registers this
 * with UserLoginActivity before opening the login screen. When the login flow reports back with a
 * session, it marks the topic checked, shows the price and forwards the click to the adapter.
 */
package com.nd.cosplay.ui.adapter;

import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategoryTopic;
import com.nd.cosplay.ui.usercenter.ActionCallback;

class LoginCheckCallback implements ActionCallback {

    final TopicCategoryTopic topic;
    final TopicItemHolder holder;
    final TopicCheckClickListener owner;

    LoginCheckCallback(final TopicCheckClickListener owner, final TopicCategoryTopic topic, final TopicItemHolder holder) {
        this.owner = owner;
        this.topic = topic;
        this.holder = holder;
    }

    @Override
    public void onEvent() {
        // Without a session nothing changes, so the topic stays unchecked.
        if( UserSession.getInstance().isLoggedIn() ) {
            topic.setIsChecked(1);
            holder.selectIcon.setImageResource(R.drawable.unselected_btn);
            owner.adapter.onTopicClick(holder.selectIcon, topic);
            holder.priceText.setVisibility(View.VISIBLE);
        }
    }
}
