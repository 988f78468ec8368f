// Stand-in for the Umeng push SDK (the SDK cannot be had): unregistration callback.
package com.umeng.message;

public interface IUmengUnregisterCallback {
    void onUnregistered(String registrationId);
}
