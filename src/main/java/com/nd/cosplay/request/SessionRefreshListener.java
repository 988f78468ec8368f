/*
 * Success listener that saves the response's extra as the factory token and stores its session ID
 * on the shared RequestFactory, then passes the tagged response to the ResultCallback.
 */
package com.nd.cosplay.request;

import com.android.volley.Response;

class SessionRefreshListener implements Response.Listener {
	final RequestFactory client;
	
	final ResultCallback callback;
	final Object tag;
	
	SessionRefreshListener(RequestFactory client, ResultCallback callback, Object tag) {
		this.client = client;
		this.callback = callback;
		this.tag = tag;
	}
	
	public void deliver(ProtocolResponse response) {
		//保存令牌和会话ID
		client.token = response.getExtra();
		client.sessionId = response.getSessionId();

		// The state is saved first, whether or not a callback exists or the response reports
		// success.
		if (callback != null) {
			callback.onSuccess(tag, response);
		}
	}
	
	@Override
	public void onResponse(Object response) {
		deliver((ProtocolResponse) response);
	}
}
