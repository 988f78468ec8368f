/*
 * Handles the register reply for UserRegisterMobileNextActivity. On success it stores the returned
 * token in cachedCode and, if the token is non-null, calls ApiClient.submitFeedback with it. It
 * then hides progress and toasts. A rejection with code 20005 calls sendCode(1) instead. Other
 * rejections and transport failures hide progress and toast.
 */
package com.nd.cosplay.ui.usercenter;

import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.request.RegisterResponse;
import com.nd.cosplay.request.RequestFactory;
import com.nd.cosplay.request.ResultCallback;

class VerifyCallback implements ResultCallback {
    private final UserRegisterMobileNextActivity activity;

    VerifyCallback(final UserRegisterMobileNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object request, Object result) {

        final RegisterResponse response = (RegisterResponse) result;
        String message;
        if (response.isSuccess()) {

            this.activity.cachedCode = response.getToken();
            // A null token skips the follow-up call, but progress is still hidden and the message
            // toasted.
            if (this.activity.cachedCode != null) {
                // Both the captcha and mobile arguments take the activity's mobile value.
                final String captcha = this.activity.mobile;
                final String mobile = this.activity.mobile;
                ApiClient.getInstance().submitFeedback(this.activity.cachedCode, "", captcha,
                        mobile, null, this.activity);
            }

            this.activity.hideProgress();
            message = response.getMessage();
            ToastUtils.show(this.activity, message);

        } else {

            if (response.getErrorCode() == 20005) {
                // This branch neither hides progress nor toasts; control passes to sendCode(1).
                this.activity.sendCode(1);
            } else {

                this.activity.hideProgress();
                message = response.getMessage();
                ToastUtils.show(this.activity, message);

            }

        }

    }

    @Override
    public void onFailure(final Object request, final String error) {

        // error is expected to be a JSON object with a string "Result"; otherwise the raw error
        // text is shown.
        String result = RequestFactory.errorMessage(error);
        ToastUtils.show(this.activity, result);
        this.activity.hideProgress();

    }
}
