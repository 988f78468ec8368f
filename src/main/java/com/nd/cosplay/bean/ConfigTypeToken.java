/*
 * TypeToken subclass whose getType() yields UploadCredentialResponse for Gson parsing; it also
 * keeps the handler that created it.
 */
package com.nd.cosplay.bean;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.goods.config.UploadCredentialResponse;

class ConfigTypeToken extends TypeToken<UploadCredentialResponse> {

	final ConfigResponseHandler owner;
	
	ConfigTypeToken(ConfigResponseHandler o) {
		owner = o;
	}
}
