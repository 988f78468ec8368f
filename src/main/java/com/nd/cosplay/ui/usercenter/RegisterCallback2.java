/*
 * Client-register reply handler for UserRegisterActivity. On success it sets emailRequired. If the
 * reply carries a captcha image, it dismisses progress, shows the image and reveals mobileEdit.
 * With no image it hides mobileEdit and, when showErrors is set, logs in through ApiClient with
 * the device info and the activity as callback. Rejections toast only when showErrors is set.
 * Transport failures toast, dismiss progress and clear emailRequired.
 */
package com.nd.cosplay.ui.usercenter;

import android.view.View;

import com.nd.cosplay.common.utils.DeviceInfoUtils;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.request.ClientRegisterResponse;
import com.nd.cosplay.request.RequestFactory;
import com.nd.cosplay.request.ResultCallback;

class RegisterCallback2 implements ResultCallback {

    /**
     * When false, the handler stays quiet: no login follow-up after an imageless success and no
     * toast on rejection.
     */
    private final Boolean showErrors;
    private final UserRegisterActivity activity;

    RegisterCallback2(final UserRegisterActivity activity, final Boolean showErrors) {
        this.activity = activity;
        this.showErrors = showErrors;
    }

    @Override
    public void onSuccess(Object request, Object result) {

        final ClientRegisterResponse response = (ClientRegisterResponse) result;
        if (response.isSuccess()) {

            // Set on every success reply, whether or not an image came back.
            this.activity.emailRequired = true;

            this.activity.captchaImage = response.getData();
            if (this.activity.captchaImage != null) {
                this.activity.dismissProgress();
                this.activity.showCaptcha(this.activity.captchaImage);
                this.activity.mobileEdit.setVisibility(View.VISIBLE);
            } else {
                this.activity.mobileEdit.setVisibility(View.GONE);
                if (showErrors) {
                    // Progress is not dismissed on this branch; the login result is delivered to
                    // the activity.
                    ApiClient.getInstance().login(
                            DeviceInfoUtils.getDeviceInfo(this.activity),
                            null, this.activity);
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
        // Reset so a failed request does not leave emailRequired set.
        this.activity.emailRequired = false;

    }
}
