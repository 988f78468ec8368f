/*
 * Handles taps on a topic cell's follow icon and failure label. When logged in, the follow icon
 * runs the adapter's handleItemAction. Otherwise it opens login and registers a
 * LoginRetryClickCallback holding this listener and the view. The failure label reloads the
 * thumbnail of the item at the position in its tag, using the holder from its R.id.holder tag.
 */
package com.nd.cosplay.ui.adapter;

import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicInfo;
import com.nd.cosplay.ui.usercenter.UserLoginActivity;

class TopicInfoClickListener implements View.OnClickListener {
    final TopicInfoAdapter adapter;

    TopicInfoClickListener(TopicInfoAdapter topicInfoAdapter) {
	this.adapter = topicInfoAdapter;
    }

    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.checkIV:
	    if (UserSession.getInstance().isLoggedIn()) {
		this.adapter.handleItemAction(v);
		return;
	    }
	    ActivityUtil.startLoginActivity(this.adapter.getContext());
	    UserLoginActivity.setResultHandler(new LoginRetryClickCallback(this, v));
	    return;
	case R.id.failedTV:
	    TopicViewHolder2 holder = (TopicViewHolder2) v.getTag(R.id.holder);
	    int topicPosition = ((Integer) v.getTag()).intValue();
	    TopicInfo data = this.adapter.getItem(topicPosition);
	    this.adapter.loadImage(holder.thumbnailView, data.getIconSrc());
	    return;
	default:
	}
    }

    /**
     * Looks up the item by the view's position tag and requests its topic info through ApiClient,
     * passing the view as extra.
     */
    final void sendFollowRequest(View v) {
	int taskPosition = ((Integer) v.getTag()).intValue();
	TopicInfo taskItem = this.adapter.getItem(taskPosition);
	ApiClient.getInstance().getTopicInfo(this.adapter.requestType, taskItem.getId(), taskItem.getCategoryId(), v, this.adapter.responseListener);
    }
}
