/*
 * Handles the reply to the register request on the register screen. On success it stores the
 * verify token. Only when a token is present does it pass the token, the mobile given at
 * construction, an empty string and the lower-cased user name to submitFeedback, with the activity
 * as the callback. On failure it stores the returned data, shows mobileEdit when data exists and
 * hides it otherwise. It then either retries or reports the error.
 */
package com.nd.cosplay.ui.usercenter;

import android.view.View;

import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.request.LoginResponse;
import com.nd.cosplay.request.RequestFactory;
import com.nd.cosplay.request.ResultCallback;

class RegisterCallback implements ResultCallback {
    final UserRegisterActivity activity;
    final String mobile;
    RegisterCallback(UserRegisterActivity theActivity, String value)
    {
        super();
        activity = theActivity;
        mobile = value;
    }
    @Override
    public void onSuccess(Object reference, Object response) {

        LoginResponse accResponse = (LoginResponse)response;
        if (accResponse.isSuccess())
        {
            activity.captchaToken = accResponse.getVerifyToken();
            // A success without a token stops here, so no request is sent and progress stays up.
            if (activity.captchaToken != null)
            {
                //开始注册
                String nickName = activity.userNameEdit.getText().toString().toLowerCase();
                ApiClient.getInstance().submitFeedback(activity.captchaToken, mobile, "", nickName, null,activity);
            }

        }
        else //验证失败
        {
            activity.captchaImage = accResponse.getData();

            if (activity.captchaImage != null)  //验证码
            {
                activity.showCaptcha(activity.captchaImage);
                activity.mobileEdit.setVisibility(View.VISIBLE);
            } else {
                activity.mobileEdit.setVisibility(View.GONE);
            }

            // Error code 20005 calls requestRegister(true) instead of reporting. The toast and
            // dismissProgress are skipped, so progress stays up across the retry.
            if (accResponse.getErrorCode() == 20005)
            {
                activity.requestRegister(true);
            } else
            {
                String message =accResponse.getErrorMessage();
                activity.dismissProgress();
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
        // Progress is dismissed only after the message is shown.
        activity.dismissProgress();
    }
}
