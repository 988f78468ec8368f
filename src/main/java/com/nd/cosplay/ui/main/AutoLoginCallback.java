package com.nd.cosplay.ui.main;

import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.request.ClientLoginResponse;
import com.nd.cosplay.request.RequestFactory;
import com.nd.cosplay.request.ResultCallback;

/**
 * First stage of auto-login. Only a successful response with null data continues on to a phone
 * login with the stored credentials.
 */
class AutoLoginCallback implements ResultCallback {
	final MainActivity activity;
	final String userName;
	final String password;
	
	AutoLoginCallback(MainActivity activity, String userName, String password) {
		this.activity = activity;
		this.userName = userName;
		this.password = password;
	}

	@Override
	public void onSuccess(Object request, Object data) {
		ClientLoginResponse response = (ClientLoginResponse)data;
		
		if (response.isSuccess()) {
			if (response.getData() == null) {
				RequestFactory.getInstance().requestPhoneRegister(userName, 
						password, "", request, new LoginRetryCallback(this));
			}
		}
	}

	@Override
	public void onFailure(Object request, String response) {
        // The failure body is expected to be JSON with a "Result" field; any other shape falls
        // back to showing the raw text.
        String message = RequestFactory.errorMessage(response);
        ToastUtils.showText(activity, message);
	}
}
