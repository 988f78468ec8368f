/*
 * Resumes publishing after a login flow: when the event fires, publishing starts only if the
 * session now reports a logged-in user.
 */
package com.nd.cosplay.ui.social.publish;

import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.usercenter.ActionCallback;

/**
 * 登录完成
 */
class PicPublishLoginCallback implements ActionCallback {

    final PicPublishActivity activity;

    PicPublishLoginCallback(PicPublishActivity act) {
        this.activity = act;
    }

    @Override
    public void onEvent() {
        if (UserSession.getInstance().isLoggedIn()) {
            activity.startPublish();
        }
    }
}
