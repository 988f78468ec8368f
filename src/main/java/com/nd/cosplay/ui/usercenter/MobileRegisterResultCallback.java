/*
 * Processes the submit reply of mobile registration. On success it dismisses progress and advances
 * to the next step for error codes 20080, 20186 or 20243, using the texts of mobileEdit and
 * emailEdit. It then toasts the message. A rejection with code 20005 calls requestCaptcha(true)
 * instead of toasting. Every reply reaching onSuccess, accepted or not, then refreshes the captcha
 * field from the response data.
 */
package com.nd.cosplay.ui.usercenter;

import android.view.View;

import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.request.RequestFactory;
import com.nd.cosplay.request.ResultCallback;
import com.nd.cosplay.request.SubmitInfoResponse;

class MobileRegisterResultCallback implements ResultCallback {
    private final UserRegisterMobileActivity activity;

    MobileRegisterResultCallback(final UserRegisterMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object request, Object result) {

        String toastMessage;
        final SubmitInfoResponse response = (SubmitInfoResponse) result;
        if (response.isSuccess()) {

            this.activity.dismissProgress();

            int type = response.getErrorCode();

            toastMessage = response.getMessage();

            // Only these three codes call startNextStep; any other code falls to default and only
            // the toast below runs.
            switch (type) {
            case 20080:
            case 20186:
            case 20243:

                String mobile = this.activity.mobileEdit.getText().toString();
                // The value passed to startNextStep as the password is read from emailEdit.
                String password = this.activity.emailEdit.getText().toString();

                this.activity.startNextStep(this.activity.getApplicationContext(), mobile,
                        password);

                break;

            default:
                break;
            }

            ToastUtils.show(this.activity, toastMessage);

        } else {

            if (response.getErrorCode() == 20005) {
                // This branch neither dismisses progress nor shows a toast.
                this.activity.requestCaptcha(true);
            } else {

                this.activity.dismissProgress();
                toastMessage = response.getMessage();
                ToastUtils.show(this.activity, toastMessage);

            }

        }

        // Runs after both outcomes: non-null data shows the image and reveals captchaEdit, while
        // null hides the field.
        this.activity.captchaImage = response.getData();
        if (this.activity.captchaImage != null) {
            this.activity.showCaptcha(this.activity.captchaImage);
            this.activity.captchaEdit.setVisibility(View.VISIBLE);
        } else {
            this.activity.captchaEdit.setVisibility(View.GONE);
        }

    }

    @Override
    public void onFailure(Object request, String error) {

        String result = RequestFactory.errorMessage(error);
        ToastUtils.show(this.activity, result);
        this.activity.dismissProgress();

    }
}
