/*
 * Volley success listener that forwards the response and the caller's tag to onSuccess. It does
 * nothing when the callback is null.
 */
package com.nd.cosplay.request;

import com.android.volley.Response;

class ReplyForwardListener implements Response.Listener {
	final RequestFactory client;
	
	final ResultCallback callback;
	final Object tag;
	
	ReplyForwardListener(RequestFactory client, ResultCallback callback, Object tag) {
		this.client = client;
		this.callback = callback;
		this.tag = tag;
	}
	
	public void deliver(ProtocolResponse response) {
		if (callback != null) {
			callback.onSuccess(tag, response);
		}
	}
	
	@Override
	public void onResponse(Object response) {
		// The Object from the raw Listener is cast here; a wrong type throws ClassCastException.
		deliver((ProtocolResponse) response);
	}
}
