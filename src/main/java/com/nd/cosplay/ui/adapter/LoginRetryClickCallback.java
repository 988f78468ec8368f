/*
 * Retries a follow request after login. When the login flow reports back and a session exists, it
 * calls sendFollowRequest on the listener with the view that was clicked first.
 */
package com.nd.cosplay.ui.adapter;

import android.view.View;

import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.usercenter.ActionCallback;

class LoginRetryClickCallback implements ActionCallback {

    /**
     * 主视图
     */
    final View view;
    final TopicInfoClickListener owner;
    LoginRetryClickCallback(TopicInfoClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onEvent() {
        if( UserSession.getInstance().isLoggedIn() ) {
            owner.sendFollowRequest(view);
        }
    }
}
