/*
 * When fired, submits the fragment's purchase only if UserSession reports a logged-in user;
 * otherwise it does nothing.
 */
package com.nd.cosplay.ui.topic;

import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.usercenter.ActionCallback;

class TopicBuyLoginCallback implements ActionCallback {
    final TopicBuyFragment fragment;

    TopicBuyLoginCallback(TopicBuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent() {
        if (UserSession.getInstance().isLoggedIn()) {
            fragment.submitBuy();
        }
    }
}
