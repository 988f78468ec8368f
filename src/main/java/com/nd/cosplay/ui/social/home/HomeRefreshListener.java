/*
 * On the event, toggles following of the shown user, but only when someone is logged in and the
 * page's userId differs from the session user's uin, so no one follows themselves.
 */
package com.nd.cosplay.ui.social.home;

import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.usercenter.ActionCallback;

class HomeRefreshListener implements ActionCallback {
    final SocialUserHomePageFragment fragment;

    HomeRefreshListener(SocialUserHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent() {
        if (UserSession.getInstance().isLoggedIn()) {
            if (fragment.userId != UserSession.getInstance().userInfo.uin) {
                fragment.toggleFollow();
            }
        }
    }
}
