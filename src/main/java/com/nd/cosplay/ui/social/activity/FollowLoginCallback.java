/*
 * Runs when the login screen returns. If the user is now signed in, it requests topic info for the
 * clicked view; otherwise it does nothing.
 */
package com.nd.cosplay.ui.social.activity;

import android.view.View;

import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.usercenter.ActionCallback;

class FollowLoginCallback implements ActionCallback {
	final FollowClickListener parent;
	final View view;
	
	FollowLoginCallback(FollowClickListener parent, View view) {
		this.parent = parent;
		this.view = view;
	}
	
	@Override
	public void onEvent() {
		if (UserSession.getInstance().isLoggedIn())
		{
			parent.activity.requestTopicInfo(view);
		}
	}
}
