/*
 * Preset POST protocol request. It fixes the command at 13003 and signs with the account field, so
 * setAccount must be called before the body is built.
 */
package com.nd.cosplay.request;

import com.android.volley.Request;
import com.android.volley.Response;

public class DefaultProtocolRequest extends ProtocolRequest {

	public DefaultProtocolRequest(String url
		, ProtocolResponse response
		, boolean retry
		, Response.Listener<ProtocolResponse> listener
		, Response.ErrorListener errorListener) {
		super(Request.Method.POST, url, response, retry, listener, errorListener);
		setCommand(13003);
	}
	
	/**
	 * 获取签名密钥
	 */
	@Override
	protected String getSignKey() {
		// When account was never set, the signature string ends in the text "null".
		return account;
	}
}
