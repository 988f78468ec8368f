// Stand-in for the Umeng push SDK (the SDK cannot be had): registration callback.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onRegistered(String registrationId);
}
