/*
 * Handles the client-register reply for UserRegisterMobileActivity. A successful reply marks the
 * captcha as required and either shows the returned captcha image in captchaEdit or, when none
 * comes back, hides that field. When there is no image and showErrors is set, it goes straight on
 * to submitMobileRegister. Rejected replies toast only when showErrors is set, while transport
 * failures toast, dismiss progress and clear captchaRequired.
 */
package com.nd.cosplay.ui.usercenter;

import android.view.View;

import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.request.ClientRegisterResponse;
import com.nd.cosplay.request.RequestFactory;
import com.nd.cosplay.request.ResultCallback;

class MobileRegisterCallback implements ResultCallback {

    /**
     * When false, the handler stays quiet: no follow-up submit after an imageless success and no
     * toast on a rejected reply.
     */
    private final Boolean showErrors;
    private final UserRegisterMobileActivity activity;

    MobileRegisterCallback(final UserRegisterMobileActivity activity, final Boolean showErrors) {
        this.activity = activity;
        this.showErrors = showErrors;
    }

    @Override
    public void onSuccess(Object request, Object result) {

        final ClientRegisterResponse response = (ClientRegisterResponse) result;
        if (response.isSuccess()) {

            // Set on every success reply, whether or not an image came back.
            this.activity.captchaRequired = true;

            this.activity.captchaImage = response.getData();
            if (this.activity.captchaImage != null) {
                // Progress is dismissed only once an image is shown. The imageless branch never
                // dismisses it, with or without the follow-up submit.
                this.activity.dismissProgress();
                this.activity.showCaptcha(this.activity.captchaImage);
                this.activity.captchaEdit.setVisibility(View.VISIBLE);
            } else {
                this.activity.captchaEdit.setVisibility(View.GONE);
                if (showErrors) {
                    this.activity.submitMobileRegister();
                }
            }

        } else {
            if (showErrors) {
                String message = response.getMessage();
                this.activity.dismissProgress();
                ToastUtils.show(this.activity, message);
            }
        }

    }

    @Override
    public void onFailure(Object request, String error) {

        String result = RequestFactory.errorMessage(error);
        ToastUtils.show(this.activity, result);
        this.activity.dismissProgress();
        // Reset so a failed request does not leave the captcha marked as required.
        this.activity.captchaRequired = false;

    }
}
