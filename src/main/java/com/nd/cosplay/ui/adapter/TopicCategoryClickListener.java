/*
 * Click handler for a category row's header image. The tapped view's tag holds its TopicCategory,
 * which goes to the adapter's onCategoryClick when a user is logged in. Otherwise it opens the
 * login screen and registers a TopicCategoryLoginCallback so the same click can run after login.
 */
package com.nd.cosplay.ui.adapter;

import android.view.View;

import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategory;
import com.nd.cosplay.ui.usercenter.UserLoginActivity;

class TopicCategoryClickListener implements View.OnClickListener {
    final TopicCategoryListAdapter adapter;

    TopicCategoryClickListener(TopicCategoryListAdapter topicCategoryListAdapter) {
	this.adapter = topicCategoryListAdapter;
    }

    @Override
    public void onClick(View v) {
	TopicCategory item = (TopicCategory) v.getTag();
	if (UserSession.getInstance().isLoggedIn()) {
	    this.adapter.onCategoryClick(item);
	    return;
	}
	ActivityUtil.startLoginActivity(this.adapter.context);
	UserLoginActivity.setResultHandler(new TopicCategoryLoginCallback(this, item));
    }
}
