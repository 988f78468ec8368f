/*
 * Starts the Baidu push service with the configured API key; when AppConfig returns a null or
 * empty key, the service is not started.
 */
package com.nd.cosplay.baidupush;

import android.content.Context;

import com.baidu.android.pushservice.PushManager;
import com.nd.cosplay.app.AppConfig;

public class PushStarter {
    public static final String TAG = PushStarter.class.getSimpleName();

    public static void startPush(Context context) {
        String pushApiKey = AppConfig.getBaiduPushApiKey();
        if (pushApiKey == null || pushApiKey.isEmpty())
            return;
        PushManager.startWork(context,
                0,
                pushApiKey);
    }
}
