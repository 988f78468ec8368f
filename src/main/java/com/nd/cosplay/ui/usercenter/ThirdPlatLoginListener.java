/*
 * Listens for a ShareSDK platform authorization started from the login screen. Cancel and error
 * each log a debug line and toast a fixed string resource. Completion logs a line and hands the
 * platform to submitLogin.
 */
package com.nd.cosplay.ui.usercenter;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ToastUtils;

import java.util.HashMap;

class ThirdPlatLoginListener implements PlatformActionListener {
    final UserLoginActivity activity;
    ThirdPlatLoginListener(UserLoginActivity theActivity) {
        super();
        activity = theActivity;
    }
    @Override
    public void onCancel(Platform platform, int action) {
        Log.d(UserLoginActivity.TAG, "thirdPlatLogin onCancel");
        // Cancelling only informs the user; no login state is changed.
        ToastUtils.show(activity, R.string.login_cancel);
    }

    @Override
    public void onComplete(Platform platform, int action,
            HashMap<String, Object> res) {
        Log.d(UserLoginActivity.TAG, "thirdPlatLogin onComplete");
        // The completion result map is ignored. The platform is passed on to the device login, whose
        // reply registers the platform user.
        activity.submitLogin(platform);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // Both the message and the class name are logged, because getMessage alone can be null.
        Log.d(UserLoginActivity.TAG, "thirdPlatLogin onError message:" + t.getMessage()+" className:"+t.getClass().getName());
        ToastUtils.show(activity, R.string.login_error);
    }
}
