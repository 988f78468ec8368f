/*
 * Runs an action behind a login check. If the session already holds a token, the callback runs at
 * once. Otherwise the login screen opens, and the callback is wrapped in a LoginCallbackAdapter
 * and set as the screen's result handler, so it runs after a successful login. A null callback is
 * accepted on both paths.
 */
package com.nd.cosplay.session;

import android.content.Context;
import android.content.Intent;

import com.nd.cosplay.ui.usercenter.UserLoginActivity;

public class LoginGate {
    public static void requireLogin(Context context, LoginCallback callback) {
        UserSession session = UserSession.getInstance();
        if (session.isLoggedIn()) {
            if (callback != null) {
                callback.onComplete();
            }
        } else {
            openLoginScreen(context, callback);
        }
    }

    public static void openLoginScreen(Context context, LoginCallback callback) {
        Intent intent = new Intent(context, UserLoginActivity.class);
        // SINGLE_TOP reuses a login screen that is already at the top of the task instead of
        // stacking another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        if (callback != null) {
            UserLoginActivity.setResultHandler(new LoginCallbackAdapter(callback));
        }
    }
}
