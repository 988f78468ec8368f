/*
 * Login result handler registered by TopicCategoryClickListener. On the event it repeats the
 * stored category click through the adapter, but only if the session is now logged in; otherwise
 * nothing happens.
 */
package com.nd.cosplay.ui.adapter;

import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategory;
import com.nd.cosplay.ui.usercenter.ActionCallback;

class TopicCategoryLoginCallback implements ActionCallback {
    final TopicCategory item;
    final TopicCategoryClickListener listener;

    TopicCategoryLoginCallback(TopicCategoryClickListener listener, TopicCategory item) {
	this.listener = listener;
	this.item = item;
    }

    @Override
    public void onEvent() {
	if (UserSession.getInstance().isLoggedIn()) {
	    this.listener.adapter.onCategoryClick(this.item);
	}
    }
}
