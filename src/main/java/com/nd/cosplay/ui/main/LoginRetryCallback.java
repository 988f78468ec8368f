/*
 * Second step of automatic login, passed by AutoLoginCallback to the phone register request. On
 * success it stores the returned session id on the activity, then logs in through ApiClient with
 * the device info and routes the reply to the activity's response handler. An error reported in
 * the response, or a failed request, is shown as a toast.
 */
package com.nd.cosplay.ui.main;

import com.nd.cosplay.common.utils.DeviceInfoUtils;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.request.LoginResponse;
import com.nd.cosplay.request.RequestFactory;
import com.nd.cosplay.request.ResultCallback;

class LoginRetryCallback implements ResultCallback {
	final AutoLoginCallback parent;

	LoginRetryCallback(AutoLoginCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(Object request, Object data) {
		LoginResponse response = (LoginResponse)data;

		if (response.isSuccess()) {
			parent.activity.sessionId = response.getSessionId();
            ApiClient.getInstance().login(DeviceInfoUtils.getDeviceInfo(parent.activity), null, parent.activity.responseListener);
		}
		else {
			// On this path the error text comes from the parsed response object, not from the raw
			// failure body.
			String message = response.getErrorMessage();
			ToastUtils.showText(parent.activity, message);
		}
	}

	@Override
	public void onFailure(Object request, String response) {
        // The failure body is expected to be JSON with a "Result" field; any other shape falls
        // back to showing the raw text.
        String message = RequestFactory.errorMessage(response);
        ToastUtils.showText(parent.activity, message);
	}
}
