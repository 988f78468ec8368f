package com.nd.cosplay.ui.usercenter;

import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.request.RequestFactory;
import com.nd.cosplay.request.ResultCallback;
import com.nd.cosplay.request.VerifyCodeResponse2;

class RefreshCaptchaCallback implements ResultCallback {
    final ClearButtonTouchListener touchListener;
    RefreshCaptchaCallback(ClearButtonTouchListener listener) {
        super();
        touchListener = listener;
    }
    @Override
    public void onSuccess(Object reference, Object response) {
        VerifyCodeResponse2 verifyResponse = (VerifyCodeResponse2) response;
        // Both success and image data are required. A success with no data falls to the error
        // branch and shows the response's error message.
        if (verifyResponse.isSuccess()
                && verifyResponse.getData() != null) {
            touchListener.activity.captchaImage = verifyResponse.getData();
            touchListener.activity.showCaptcha(touchListener.activity.captchaImage);
        } else {
            String message = verifyResponse.getErrorMessage();
            touchListener.activity.hideProgress();
            ToastUtils.show(touchListener.activity, message);
        }
    }

    @Override
    public void onFailure(Object reference, String error) {
        // The error string is expected to parse to JSON with a Result string; any other shape shows
        // the raw error text. Unlike other failures, this path does not hide progress.
        String message = RequestFactory.errorMessage(error);
        ToastUtils.show(touchListener.activity, message);
    }
}
