package com.nd.cosplay.ui.usercenter;

import com.nd.cosplay.common.utils.DeviceInfoUtils;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.request.ClientRegisterResponse;
import com.nd.cosplay.request.RequestFactory;
import com.nd.cosplay.request.ResultCallback;

/**
 * mode picks the follow-up: 1 logs in, 2 resends the SMS code, and any other value just records
 * the outcome.
 */
class SendCodeCallback implements ResultCallback {

    private final int mode;
    private final UserRegisterMobileNextActivity activity;

    SendCodeCallback(final UserRegisterMobileNextActivity activity, final int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onSuccess(Object request, Object result) {

        final ClientRegisterResponse response = (ClientRegisterResponse) result;
        if (response.isSuccess()) {

            // Set on every accepted response, before the mode is checked.
            this.activity.useServerCheck = true;
            if (this.mode == 1) {
                ApiClient.getInstance().login(
                        DeviceInfoUtils.getDeviceInfo(this.activity),
                        null, this.activity);
            } else if (this.mode == 2) {
                this.activity.sendMobileCode();
            }

        } else {
            // Mode 0 fails silently, and the progress is left as is.
            if (this.mode != 0) {
                String message = response.getMessage();
                this.activity.hideProgress();
                ToastUtils.show(this.activity, message);
            }
        }

    }

    @Override
    public void onFailure(Object request, String error) {

        // error is expected to be a JSON object with a string "Result"; any other shape falls back
        // to showing the raw error text.
        String result = RequestFactory.errorMessage(error);
        ToastUtils.show(this.activity, result);
        this.activity.hideProgress();
        this.activity.useServerCheck = false;

    }
}
