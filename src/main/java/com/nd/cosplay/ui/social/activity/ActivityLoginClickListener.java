/*
 * When the user is signed out, a click opens the login screen and registers a LoginCallback so
 * publishing can resume after login; when signed in, it calls goPublish at once.
 */
package com.nd.cosplay.ui.social.activity;

import android.content.Intent;
import android.view.View;

import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.usercenter.UserLoginActivity;

class ActivityLoginClickListener implements View.OnClickListener {
	final ActivityDetailedActivity activity;
	
	ActivityLoginClickListener(ActivityDetailedActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (!UserSession.getInstance().isLoggedIn())
		{
			activity.startActivity(new Intent(activity, UserLoginActivity.class));
			// LoginCallback checks the session again before it publishes, so closing the login
			// screen without signing in publishes nothing.
			UserLoginActivity.setResultHandler(new LoginCallback(this));
		} else
			activity.goPublish();
	}
}
