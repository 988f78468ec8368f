/*
 * Handles the SMS-code send reply for UserRegisterMobileNextActivity. The server message is
 * toasted for both outcomes, and only a success starts the activity's countDownTimer. Progress is
 * hidden after every reply and on transport failures.
 */
package com.nd.cosplay.ui.usercenter;

import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.request.RequestFactory;
import com.nd.cosplay.request.ResultCallback;
import com.nd.cosplay.request.SendSmsCodeResponse;

class SendMobileCodeCallback implements ResultCallback {

    private final UserRegisterMobileNextActivity activity;

    SendMobileCodeCallback(final UserRegisterMobileNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object request, Object result) {

        final SendSmsCodeResponse response = (SendSmsCodeResponse) result;
        String message;
        if (response.isSuccess()) {

            message = response.getMessage();
            ToastUtils.show(this.activity, message);
            // A rejected send does not start the timer.
            this.activity.countDownTimer.start();

        } else {

            message = response.getMessage();
            ToastUtils.show(this.activity, message);

        }

        // Placed after both branches so progress is hidden whatever the reply says.
        this.activity.hideProgress();

    }

    @Override
    public void onFailure(Object request, String error) {

        // error is expected to parse as a JSON object carrying a string "Result"; anything else
        // falls back to showing the raw error text.
        String result = RequestFactory.errorMessage(error);
        ToastUtils.show(this.activity, result);
        this.activity.hideProgress();

    }
}
