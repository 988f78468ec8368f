/*
 * Error listener that relays a VolleyError, converted to text by the RequestFactory, to
 * ResultCallback.onFailure along with the caller's tag.
 */
package com.nd.cosplay.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorRelayListener implements Response.ErrorListener {
	final RequestFactory client;
	
	final ResultCallback callback;
	final Object tag;
	
	ErrorRelayListener(RequestFactory client, ResultCallback callback, Object tag) {
		this.client = client;
		this.callback = callback;
		this.tag = tag;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		// A missing callback leaves the error unreported.
		if (callback != null) {
			callback.onFailure(tag, client.buildErrorResult(error));
		}
	}
}
