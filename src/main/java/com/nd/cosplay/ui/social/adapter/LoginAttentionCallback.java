/*
 * Runs when the login screen reports back and retries the follow toggle for the saved praiser and
 * row, but only if the user is now logged in, so abandoning login sends no request.
 */
package com.nd.cosplay.ui.social.adapter;

import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.social.webapi.jsondata.PraiserInfo;
import com.nd.cosplay.ui.usercenter.ActionCallback;

class LoginAttentionCallback implements ActionCallback {
    final AttentionClickListener listener;
    final PraiserInfo praiser;
    final int position;

    LoginAttentionCallback(AttentionClickListener listener, PraiserInfo praiser, int position) {
        this.listener = listener;
        this.praiser = praiser;
        this.position = position;
    }

    @Override
    public void onEvent() {
        if (UserSession.getInstance().isLoggedIn()) {
            listener.toggleAttention(praiser, position);
        }
    }
}
