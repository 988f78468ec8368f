/*
 * Runs when the login screen returns and calls goPublish on the detail activity only if the
 * session now reports a signed-in user.
 */
package com.nd.cosplay.ui.social.activity;

import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.usercenter.ActionCallback;

class LoginCallback implements ActionCallback {
	final ActivityLoginClickListener clickListener;
	
	LoginCallback(ActivityLoginClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	public void onEvent() {
		if (UserSession.getInstance().isLoggedIn())
			clickListener.activity.goPublish();
	}
}
