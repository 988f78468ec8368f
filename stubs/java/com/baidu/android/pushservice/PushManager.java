// Stand-in for the Baidu push SDK (the SDK cannot be had): there is no push service to start.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
    /**
     * Empty here; Baidu's binds to its push service.
     */
    public static void startWork(Context context, int loginType, String apiKey) {
    }
}
