/*
 * Replays a badge click through GoodsClickListener.handleItemClick after the login screen reports
 * back, but only if the session is logged in by then.
 */
package com.nd.cosplay.ui.adapter;

import android.view.View;

import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.usercenter.ActionCallback;

class LoginResultHandler implements ActionCallback {
    final GoodsClickListener parentListener;
    final View view;

    LoginResultHandler(GoodsClickListener parentListener, View view) {
        this.parentListener = parentListener;
        this.view = view;
    }

    @Override
    public void onEvent() {
        if (UserSession.getInstance().isLoggedIn())
            parentListener.handleItemClick(view);
    }
}
