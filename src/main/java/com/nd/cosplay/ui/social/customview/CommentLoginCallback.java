/*
 * Login result callback for sending a comment. It retries sendComment with the originally clicked
 * view only when a user is now logged in; otherwise nothing happens.
 */
package com.nd.cosplay.ui.social.customview;

import android.view.View;

import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.usercenter.ActionCallback;

class CommentLoginCallback implements ActionCallback {

    final CommentSendClickListener owner;
    final View view;

    CommentLoginCallback(CommentSendClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onEvent() {
        if (UserSession.getInstance().isLoggedIn()) {
            owner.sendComment(this.view);
        }
    }
};
