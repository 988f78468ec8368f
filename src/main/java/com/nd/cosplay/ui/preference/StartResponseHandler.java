/*
 * Callback for startup requests. A reply to command 1 records zone update times from the JSON,
 * then starts an AppUpdater check that reports to the activity's versionListener. A reply to any
 * other command skips that and navigates on with onceBoot true. The error code is not consulted.
 */
package com.nd.cosplay.ui.preference;

import com.google.gson.JsonObject;
import com.nd.cosplay.ui.cosplay.model.TopicUpdateManager;
import com.nd.cosplay.update.AppUpdater;
import com.nd.cosplay.https.JsonResponseCallback;

class StartResponseHandler implements JsonResponseCallback {
    final StartActivity activity;

    StartResponseHandler(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(short cmd, int errorCode, JsonObject json, Object postData) {
        if (cmd == 1) {
            // 初始区域更新时间
            TopicUpdateManager.initZoneUpdateTime(json);
            new AppUpdater(activity).checkUpdate(2, activity.versionListener);
        } else {
            activity.navigateNext(activity.firstRun, true);
        }
    }
}
