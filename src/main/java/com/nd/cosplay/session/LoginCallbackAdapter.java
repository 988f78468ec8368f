/*
 * Adapts a LoginCallback to the login screen's ActionCallback. When onEvent fires, the wrapped
 * callback runs only if the session now holds a token, so it is skipped whenever the event arrives
 * without a logged-in user.
 */
package com.nd.cosplay.session;

import com.nd.cosplay.ui.usercenter.ActionCallback;

final class LoginCallbackAdapter implements ActionCallback {
    final LoginCallback callback;

    LoginCallbackAdapter(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onEvent() {
        UserSession session = UserSession.getInstance();
        if (session.isLoggedIn()) {
            callback.onComplete();
        }
    }
}
