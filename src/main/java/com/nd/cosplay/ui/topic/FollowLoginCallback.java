/*
 * Resumes a follow tap after the login screen reports back. Follow is toggled only if the session
 * is now logged in, so a login that did not complete does nothing.
 */
package com.nd.cosplay.ui.topic;

import android.view.View;

import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.usercenter.ActionCallback;

class FollowLoginCallback implements ActionCallback {
    final FollowClickListener listener;
    final View view;

    FollowLoginCallback(FollowClickListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onEvent() {
        if (UserSession.getInstance().isLoggedIn()) {
            listener.toggleFollow(view);
        }
    }
}
