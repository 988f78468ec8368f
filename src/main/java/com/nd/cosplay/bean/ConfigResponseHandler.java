/*
 * Handles the reply to the upload-configuration request. When the JSON body carries ResultCode 0,
 * it parses the credential list through ConfigTypeToken and stores each bucket's signature into
 * AppConfig, where TencentUploader reads it for later uploads. It then sends event 21, whether or
 * not anything was parsed.
 */
package com.nd.cosplay.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nd.cosplay.app.AppConfig;
import com.nd.cosplay.app.EventCenter;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.goods.config.UploadCredential;
import com.nd.cosplay.ui.goods.config.UploadCredentialResponse;

final class ConfigResponseHandler implements JsonResponseCallback {

	@Override
	public void onResponse(short opId, int resultCode, JsonObject data, Object tag) {
		// A null body, or a ResultCode that is missing or nonzero, skips parsing and leaves the
		// stored signatures as they were.
		if (data != null && data.get("ResultCode") != null && data.get("ResultCode").getAsInt() == 0) {
			Gson gson = new GsonBuilder().create();
			UploadCredentialResponse ups = gson.fromJson(data, new ConfigTypeToken(this).getType());
			int s = ups.getCredentials().size();
			for (int i = 0; i < s; i++) {
				UploadCredential up = (UploadCredential) ups.getCredentials().get(i);
				// Buckets other than cosfile and cosimg are ignored, and if a bucket name appears
				// twice the later signature wins.
				if (up.getBucketName().equals("cosfile")) {
					AppConfig.fileSign = up.getSign();
				} else if (up.getBucketName().equals("cosimg")) {
					AppConfig.imageSign = up.getSign();
				}
			}
		}
		EventCenter.sendEvent(21);
	}
}
