/*
 * Login result callback for the praise action. It repeats the praise click on the original view
 * only if a user is now logged in.
 */
package com.nd.cosplay.ui.social.customview;

import android.view.View;

import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.usercenter.ActionCallback;

class PraiseLoginCallback implements ActionCallback {

    final ToolbarClickListener host;
    final View view;

    PraiseLoginCallback(ToolbarClickListener host, View view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public void onEvent() {
        if (UserSession.getInstance().isLoggedIn()) {
            host.onPraiseClick(this.view);
        }
    }
};
