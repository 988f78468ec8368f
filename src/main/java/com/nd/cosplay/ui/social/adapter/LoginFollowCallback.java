/*
 * Retries a follow tap after the login screen returns. If the session is now logged in, it calls
 * attention for the captured praiser and row position; otherwise it does nothing.
 */
package com.nd.cosplay.ui.social.adapter;

import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.social.webapi.jsondata.PraiserInfo;
import com.nd.cosplay.ui.usercenter.ActionCallback;

class LoginFollowCallback implements ActionCallback {
	final PraiserActionListener owner;
	final PraiserInfo praiser;
	final int position;
	LoginFollowCallback(PraiserActionListener owner, PraiserInfo praiser, int position){
		this.owner = owner;
		this.praiser = praiser;
		this.position = position;
	}

	@Override
	public void onEvent() {
		if (UserSession.getInstance().isLoggedIn()) {
			owner.attention(praiser, position);
		}
	}
}
