/*
 * Handles the follow button. A signed-in user either fetches the topic info first or follows
 * directly; a signed-out user goes to login with a FollowLoginCallback that fetches topic info
 * afterwards.
 */
package com.nd.cosplay.ui.social.activity;

import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.usercenter.UserLoginActivity;

class FollowClickListener implements View.OnClickListener {
	final AlbumTopicRelatedActivity activity;
	
	FollowClickListener(AlbumTopicRelatedActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// Only the follow button id is handled; clicks from any other view do nothing.
		switch (view.getId())
		{
		case R.id.follow_activity_btn:
			if (UserSession.getInstance().isLoggedIn())
			{
				if (activity.getTopicInfo() == null)
				{
					activity.requestTopicInfo(view);
				} else
				{
					activity.handleFollowClick(true);
				}
			}
			else
			{
				ActivityUtil.startLoginActivity(activity.getContext());
				UserLoginActivity.setResultHandler(new FollowLoginCallback(this, view));
			}
			break;
		}
	}
}
