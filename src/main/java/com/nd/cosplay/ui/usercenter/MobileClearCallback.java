/*
 * Handles the verify-code reply started by MobileClearTouchListener. On success with image data it
 * stores the captcha on the listener's UserRegisterMobileActivity and shows it. Otherwise it hides
 * progress and toasts the server message, or the parsed error text on a transport failure.
 */
package com.nd.cosplay.ui.usercenter;

import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.request.RequestFactory;
import com.nd.cosplay.request.ResultCallback;
import com.nd.cosplay.request.VerifyCodeResponse;

class MobileClearCallback implements ResultCallback {
    private final MobileClearTouchListener listener;

    MobileClearCallback(final MobileClearTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object request, Object result) {

        final VerifyCodeResponse response = (VerifyCodeResponse) result;
        // Both the success flag and non-null data are required, so a success reply without data
        // takes the message-toast branch.
        if (response.isSuccess() && (response.getData() != null)) {

            // The field is set first because showCaptcha is handed the stored value.
            this.listener.activity.captchaImage = response.getData();
            // Unlike both error paths, this branch does not dismiss the progress indicator.
            this.listener.activity.showCaptcha(this.listener.activity.captchaImage);

        } else {

            String message = response.getMessage();
            this.listener.activity.dismissProgress();
            ToastUtils.show(this.listener.activity, message);

        }
    }

    @Override
    public void onFailure(Object request, String error) {

        // error is expected to be a JSON object with a string "Result" member; other input falls
        // back to showing the raw error text.
        String result = RequestFactory.errorMessage(error);
        ToastUtils.show(this.listener.activity, result);
        this.listener.activity.dismissProgress();

    }
}
