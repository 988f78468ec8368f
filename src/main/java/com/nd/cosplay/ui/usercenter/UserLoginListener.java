/*
 * Handles the reply to the account login request. On success it stores getSessionId2 as
 * pendingUserId, then calls ApiClient login with the device id and 0, and the activity receives
 * that JSON reply. On failure it stores the returned data and shows the captcha input only when
 * data came back. Error code 20005 then retries with autoLogin(true). Any other code hides
 * progress and toasts the server message.
 */
package com.nd.cosplay.ui.usercenter;

import android.view.View;

import com.nd.cosplay.common.utils.DeviceInfoUtils;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.request.LoginResponse2;
import com.nd.cosplay.request.RequestFactory;
import com.nd.cosplay.request.ResultCallback;

class UserLoginListener implements ResultCallback {
    final UserLoginActivity activity;
    UserLoginListener(UserLoginActivity theActivity) {
        super();
        activity = theActivity;
    }

    @Override
    public void onSuccess(Object reference, Object response) {
        LoginResponse2 accountResponse = (LoginResponse2) response;
        if (accountResponse.isSuccess()) {
            // Stored before the follow-up login call is made.
            activity.pendingUserId = accountResponse.getSessionId2();  //pending用户信息
            //用户登录
            ApiClient.getInstance().login(DeviceInfoUtils.getDeviceId(activity), 0, activity);
        } else {

            activity.captchaImage = accountResponse.getData();

            if (activity.captchaImage != null)  //验证码
            {
                activity.showCaptcha(activity.captchaImage);
                activity.captchaInput.setVisibility(View.VISIBLE);
            } else {
                activity.captchaInput.setVisibility(View.GONE);
            }

            // The retry path does not hide progress, so the dialog stays up while autoLogin runs
            // again.
            if (accountResponse.getErrorCode() == 20005)
            {
                activity.autoLogin(true);
            } else
            {
                String message = accountResponse.getErrorMessage();
                activity.hideProgress();
                ToastUtils.show(activity, message);
            }
        }
    }

    @Override
    public void onFailure(Object reference, String error) {
        // The error string is expected to be JSON with a string Result field. Any other shape
        // falls back to showing the raw error text.
        String message = RequestFactory.errorMessage(error);
        ToastUtils.show(activity, message);
        activity.hideProgress();
    }
}
