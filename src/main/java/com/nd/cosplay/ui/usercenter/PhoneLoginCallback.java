/*
 * Handles the reply to the phone login request on the login screen. A successful reply sets
 * captchaRequired and stores the image data. If data is present, the captcha is shown. If not, the
 * input is hidden and, when showError is set, the typed user name goes to checkUserName with the
 * activity as the JSON callback. A failed reply toasts the server message only when showError is
 * set. A transport failure always toasts and clears captchaRequired.
 */
package com.nd.cosplay.ui.usercenter;

import android.view.View;

import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.request.ClientLoginResponse;
import com.nd.cosplay.request.RequestFactory;
import com.nd.cosplay.request.ResultCallback;

class PhoneLoginCallback implements ResultCallback {
    final UserLoginActivity activity;
    /**
     * Compared with == true, which unboxes it, so a non-null value must be passed.
     */
    final Boolean showError;

    PhoneLoginCallback(UserLoginActivity theActivity, Boolean show) {
        super();
        activity = theActivity;
        showError = show;
    }

    @Override
    public void onSuccess(Object reference, Object response) {
        ClientLoginResponse phoneLoginResponse = (ClientLoginResponse) response;
        if (phoneLoginResponse.isSuccess()) {
            // Set before the data is checked, so captchaRequired stays true even when no image
            // comes back.
            activity.captchaRequired = true;
            activity.captchaImage = phoneLoginResponse.getData();

            //显示验证码输入框
            if (activity.captchaImage != null) {
                activity.hideProgress();

                activity.showCaptcha(activity.captchaImage);
                activity.captchaInput.setVisibility(View.VISIBLE);
            } else {
                activity.captchaInput.setVisibility(View.GONE);
                // When showError is false, this path neither hides progress nor sends any request.
                if (showError == true) {
                    String username = activity.usernameInput.getText().toString();
                    ApiClient.getInstance().checkUserName(username, null, activity);
                }
            }
        } else {
            // When showError is false, a failed reply leaves both progress and the screen
            // unchanged.
            if (showError == true) {
                String message = phoneLoginResponse.getErrorMessage();
                activity.hideProgress();
                ToastUtils.show(activity, message);
            }

        }
    }

    @Override
    public void onFailure(Object reference, String error) {
        // The Result string, not a numeric code, is shown to the user. Any other shape falls back
        // to showing the raw error text.
        String returnCode = RequestFactory.errorMessage(error);
        ToastUtils.show(activity, returnCode);
        activity.hideProgress();
        activity.captchaRequired = false;
    }
}
