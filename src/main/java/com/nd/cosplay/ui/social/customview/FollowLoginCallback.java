/*
 * Runs after the login screen reports back, and retries the follow toggle on the head view's click
 * listener only if the session is now logged in.
 */
package com.nd.cosplay.ui.social.customview;

import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.usercenter.ActionCallback;

class FollowLoginCallback implements ActionCallback {
    final HeadViewClickListener clickListener;

    FollowLoginCallback(HeadViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onEvent() {
        if (UserSession.getInstance().isLoggedIn()) {
            clickListener.toggleFollow();
        }
    }
}
