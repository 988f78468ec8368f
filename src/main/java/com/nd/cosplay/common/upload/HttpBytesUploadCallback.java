/*
 * Turns the HTTP API's reply to a byte upload into UploadListener calls. Result code 0 gives
 * success with the raw JSON in result.data, and any other code gives failure with that JSON as
 * text, or null if there was none. With no listener, the reply is dropped.
 */
package com.nd.cosplay.common.upload;

import com.google.gson.JsonObject;
import com.nd.cosplay.https.JsonResponseCallback;

class HttpBytesUploadCallback implements JsonResponseCallback {

	final UploadListener listener;
	final HttpUploader uploader;

	HttpBytesUploadCallback(HttpUploader uploader, UploadListener listener) {
		this.uploader = uploader;
		this.listener = listener;
	}

	@Override
	public void onResponse(short opId, int resultCode, JsonObject data, Object tag) {
		if (resultCode == 0) {
			if (listener != null) {
				UploadResult ret = new UploadResult();
				ret.data = data;
				
				listener.onSucceed(tag, ret);
			}
		} else {
			if (listener != null) {
				String err = null;
				if (data != null) {
					err = data.toString();
				}
				listener.onFailed(tag, resultCode, err);
			}
		}
	}
}
