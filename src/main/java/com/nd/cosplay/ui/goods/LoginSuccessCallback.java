/*
 * Login completion callback that goes on to checkout only if the session reports a logged-in user;
 * otherwise nothing happens.
 */
package com.nd.cosplay.ui.goods;

import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.usercenter.ActionCallback;

class LoginSuccessCallback implements ActionCallback {
	final GoodsTypeSelectActivity activity;

	LoginSuccessCallback(GoodsTypeSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent() {
		if (UserSession.getInstance().isLoggedIn())
			activity.checkoutOrder();
	}
}
