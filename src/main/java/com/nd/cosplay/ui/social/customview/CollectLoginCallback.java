/*
 * Login result callback for the collect action. It repeats the collect click on the originally
 * tapped view only if the session now shows a logged-in user; otherwise it does nothing.
 */
package com.nd.cosplay.ui.social.customview;

import android.view.View;

import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.usercenter.ActionCallback;

class CollectLoginCallback implements ActionCallback {

    final ToolbarClickListener host;
    final View view;

    CollectLoginCallback(ToolbarClickListener host, View view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public void onEvent() {
        if (UserSession.getInstance().isLoggedIn()) {
            host.onCollectClick(this.view);
        }
    }
}
