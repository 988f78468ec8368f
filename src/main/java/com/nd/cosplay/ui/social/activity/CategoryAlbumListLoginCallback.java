/*
 * Runs when the login screen reports back, continuing a follow click that needed a login.
 */
package com.nd.cosplay.ui.social.activity;

import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.usercenter.ActionCallback;

class CategoryAlbumListLoginCallback implements ActionCallback {
    final FollowClickListener2 listener;
    CategoryAlbumListLoginCallback(FollowClickListener2 followclicklistener2) {
        this.listener = followclicklistener2;
    }

    @Override
    public void onEvent() {
        // The call goes through the registering click listener's fragment. When the session is
        // still not logged in, nothing happens.
        if (UserSession.getInstance().isLoggedIn())
        {
            listener.fragment.getCurrentFragment();
        }
    }
}
