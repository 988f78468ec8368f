/*
 * Maps the HTTP reply for a file upload onto UploadListener. Code 0 reports success with the raw
 * JSON in result.data, and other codes report failure with that JSON's text, or null when the body
 * is absent. Nothing happens if there is no listener.
 */
package com.nd.cosplay.common.upload;

import com.google.gson.JsonObject;
import com.nd.cosplay.https.JsonResponseCallback;

class HttpUploadCallback implements JsonResponseCallback {

	final UploadListener listener;
	final HttpUploader uploader;

	HttpUploadCallback(HttpUploader uploader, UploadListener listener) {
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
