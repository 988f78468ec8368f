// Stand-in for the Umeng push SDK (the SDK cannot be had): keeps the enabled flag; there is no push service to register with, so the handlers are not kept.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;
    private boolean enabled;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    public void enable(IUmengRegisterCallback callback) {
        // The callback is never called here, while Umeng's SDK passes it the device token once
        // registration succeeds.
        enabled = true;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isRegistered() {
        return false;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }
}
