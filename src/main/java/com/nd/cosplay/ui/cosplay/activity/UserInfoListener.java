/*
 * Callback that copies the logged-in user's uin into the create controller's userId; when no user
 * is logged in, the stored id stays as it was.
 */
package com.nd.cosplay.ui.cosplay.activity;

import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.usercenter.ActionCallback;

class UserInfoListener implements ActionCallback {
    final CosplayCreateController owner;

    UserInfoListener(CosplayCreateController owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent() {
        if (UserSession.getInstance().isLoggedIn()) {
            owner.userId = UserSession.getInstance().userInfo.uin;
        }
    }
}
