/*
 * Holds the current user's session as a lazily created, process-wide singleton. Being logged in
 * means only that sessionToken is non-null. clearSession and resetSession both return the user
 * info, token, code and type to their defaults. clearSession(true) also blanks the stored password
 * and the auto-login sign in settings.
 */
package com.nd.cosplay.session;

import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.bean.UserInfo;
import com.nd.cosplay.common.utils.SettingsPrefs;

public class UserSession {

    private boolean sessionFlag = false;

    // 会话信息
    public UserInfo userInfo = new UserInfo();
    public String sessionToken = null;
    public int userCode = 0;
    public int userType = 0;

    private static UserSession instance = null;

    public static UserSession getInstance() {
        if (null == instance) {
            instance = new UserSession();
        }
        return instance;
    }

    public static void clearSession(boolean clearPassword) {
        if (clearPassword) {
            SettingsPrefs.putString2(MyApplication.getAppContext(),
                    "KEY_USER_SESSION_PASSWORD", "");
            SettingsPrefs.putString2(MyApplication.getAppContext(),
                    "KEY_USER_SESSION_AUTO_LOGIN_SIGN", "");
        }

        // If getInstance was never called there is nothing to reset, but the stored credentials
        // are still cleared when clearPassword is true.
        if (instance != null) {
            instance.userInfo = new UserInfo();
            instance.sessionToken = null;
            instance.userCode = 0;
            instance.userType = 0;
        }
    }

    public static void resetSession() {
        if (instance != null) {
            instance.userInfo = new UserInfo();
            instance.sessionToken = null;
            instance.userCode = 0;
            instance.userType = 0;
        }
    }

    public boolean isLoggedIn() {
        return sessionToken != null;
    }
}
