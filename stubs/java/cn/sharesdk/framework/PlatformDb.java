// Stand-in for ShareSDK (cn.sharesdk): the platform account this device signed in with, kept in the app's preferences.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PlatformDb {

    private final SharedPreferences prefs;
    private final String platformName;

    PlatformDb(Context context, String platformName) {
        this.prefs = context.getSharedPreferences("sharesdk_" + platformName, Context.MODE_PRIVATE);
        this.platformName = platformName;
    }

    /** Signs in: the first time, the stand-in makes the account this device keeps for the platform. */
    void authorize() {
        if (getUserId() == null) {
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            prefs.edit().putString("userId", id).putString("userName", platformName + "_" + id.substring(0, 6)).apply();
        }
        prefs.edit().putBoolean("valid", true).apply();
    }

    public boolean isValid() {
        return prefs.getBoolean("valid", false);
    }

    public String getUserId() {
        return prefs.getString("userId", null);
    }

    public String getUserName() {
        return prefs.getString("userName", null);
    }

    /** This stand-in's accounts have no icon. */
    public String getUserIcon() {
        return "";
    }

    /** "m" or "f" when the account says; this stand-in's accounts don't. */
    public String getUserGender() {
        return null;
    }
}
