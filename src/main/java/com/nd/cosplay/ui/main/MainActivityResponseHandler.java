package com.nd.cosplay.ui.main;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.app.EventCenter;
import com.nd.cosplay.bean.UserInfo;
import com.nd.cosplay.common.utils.SettingsPrefs;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.cosplay.model.TopicUpdateManager;
import com.nd.cosplay.ui.social.activity.DynamicMainFragment;
import com.nd.cosplay.ui.social.webapi.jsondata.UnreadNoticeData;
import com.nd.cosplay.ui.social.webapi.jsondata.UnreadNoticeJsonData;

import java.lang.reflect.Type;

import org.json.JSONException;

/**
 * Callback for the requests MainActivity sends; it branches on actionId, and the action ids
 * checked here are the only ones that do anything.
 */
class MainActivityResponseHandler implements JsonResponseCallback {
    final MainActivity activity;

    MainActivityResponseHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(short actionId, int resultCode, JsonObject jsonResponse, Object extraData) {
        String encodedString;

        // jsonResponse is dereferenced here before any null check, so the null test further down
        // never protects this log line.
        Log.d("StartActivity", "actionId = " + actionId + "/" + jsonResponse.toString());
        // Action 1 seeds the zone update times first, then starts the automatic login if it is
        // enabled (the default is on when the key is absent).
        if (actionId == 1) {
            TopicUpdateManager.initZoneUpdateTime(jsonResponse);

            if (SettingsPrefs.getInt2(MainActivity.appContext,
                    "KEY_USER_SESSION_AUTO_LOGIN", 1) == 1) {
                int i = SettingsPrefs.getInt2(MainActivity.appContext,
                        "KEY_USER_SESSION_USER_LOGIN_TYPE", 1);
                // Login type 1 resumes the stored session id and skips the name and sign check;
                // with no session id nothing is sent.
                if (i == 1) {
                    if (activity.sessionId != null) {
                        ApiClient.getInstance().sendMessage(activity.sessionId, null, this);
                    }
                    return;
                }

                String userName = SettingsPrefs.getEncodedString(MainActivity.appContext,
                        "KEY_USER_SESSION_USER_NAME");
                encodedString = SettingsPrefs.getString3(MainActivity.appContext,
                        "KEY_USER_SESSION_AUTO_LOGIN_SIGN");
                // Auto login needs a non-empty stored name and sign, and the platform for this
                // login type must still be authorized; otherwise it silently does nothing.
                if (encodedString != null &&
                        encodedString.isEmpty() == false &&
                        userName != null &&
                        userName.isEmpty() == false &&
                        activity.isPlatformAuthorized(i)) {
                    ApiClient.getInstance().autoLogin(userName, encodedString, null, this);
                }
            }
        } else if ((actionId == 2) || (actionId == 147) || actionId == 52) {
            if (jsonResponse != null) {
                Log.d("StartActivity", "actionId = " + actionId + "/");

                if (jsonResponse.get("ResultCode") != null) {
                    // A ResultCode of 0 means success: parse the user, store id, nickname and icon
                    // URL in prefs, then broadcast event 3.
                    if (jsonResponse.get("ResultCode").getAsInt() == 0) {
                        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.user_login_msg), Toast.LENGTH_SHORT).show();
                        try {
                            UserInfo.parseLogin(jsonResponse);
                            // These prefs are read back by SettingActivity.updateUserInfo, so the
                            // key names must match there.
                            SettingsPrefs.putString2(MainActivity.appContext,
                                    "KEY_USER_SESSION_USER_ID", UserSession.getInstance().userInfo.uin);

                            SettingsPrefs.putString2(MainActivity.appContext,
                                    "KEY_USER_SESSION_NICK_NAME", UserSession.getInstance().userInfo.nickName);

                            SettingsPrefs.putString2(MainActivity.appContext,
                                    "KEY_USER_SESSION_USER_ICON_URL", UserSession.getInstance().userInfo.iconUrl);

                            // Event 3 is sent only after the prefs are written, so listeners that
                            // read them see the new user.
                            EventCenter.sendEvent(3);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        // On failure "Result" holds the message to show; a missing or non-string
                        // value is swallowed and nothing is shown.
                        try {
                            encodedString = jsonResponse.get("Result").getAsString();
                            Toast.makeText(activity.getApplicationContext(), encodedString, Toast.LENGTH_SHORT).show();
                        } catch (Exception e1) {
                        }
                    }
                } else {
                    try {
                        if (jsonResponse.get("Result") != null) {
                            encodedString = jsonResponse.get("Result").getAsString();
                            Toast.makeText(activity.getApplicationContext(), encodedString, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e1) {
                    }
                }
            }
        } else if (actionId == 145) {
            // The TypeToken subclass captures the generic UnreadNoticeJsonData type for Gson.
            Type type = new UnreadNoticeTypeToken(this).getType();

            // parse json data
            GsonBuilder gsonBuilder = new GsonBuilder();
            Gson gson = gsonBuilder.create();
            UnreadNoticeJsonData jsonData = gson.fromJson(jsonResponse, type);

            if (jsonData != null && jsonData.getData() != null) {
                UnreadNoticeData unreadNoticeData = jsonData.getData();
                // The unread flags are stored into userCode and userType as they stand; 1 means
                // unread items exist.
                UserSession.getInstance().userCode = unreadNoticeData.getHasUnreadNews(); // 0:没新闻 1:有新闻
                UserSession.getInstance().userType = unreadNoticeData.getHasUnreadNotice(); // 0:没通知 1:有通知

                // The tab tips and badge are only switched on here, never cleared, when both flags
                // are 0.
                if (unreadNoticeData.getHasUnreadNews() == 1 || unreadNoticeData.getHasUnreadNotice() == 1) {
                    DynamicMainFragment.getInstance().refreshTabNewTips();
                    activity.setNewTipVisible(true);
                }
            } else {
                Log.e(MainActivity.TAG, "parse category json data failed.");
            }
        }
    }
}
