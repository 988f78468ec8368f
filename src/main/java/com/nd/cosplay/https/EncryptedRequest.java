/*
 * Volley request that sends a RequestPacket as its encoded byte body and turns the reply bytes
 * into a ResponsePacket, decoding them with that same packet's key. Any decode failure becomes a
 * ParseError, so the error listener sees it instead of the success listener; a decoded packet goes
 * straight to the supplied listener.
 */
package com.nd.cosplay.https;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

/**
 * 自定义带加密数据包的请求
 */
public class EncryptedRequest extends Request<ResponsePacket> {
	private final Response.Listener<ResponsePacket> listener;
	private final RequestPacket packet;
	
	public EncryptedRequest(int method, String url, RequestPacket packet, boolean retry,
						Response.Listener<ResponsePacket> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.listener = listener;
		this.packet = packet;
		if(retry)
			setRetryPolicy(new DefaultRetryPolicy(0, 1, 2.0F));
	}
	
	@Override
	protected Response<ResponsePacket> parseNetworkResponse(NetworkResponse response) {
		try {
			ResponsePacket parsed = new ResponsePacket();
			// The key must be the one the request was encoded with; a null packet throws here and
			// also ends up as a ParseError.
			parsed.decode(response.data, packet.getKey());
			return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (Exception e) {
			return Response.error(new ParseError(e));
		}
	}
	
	@Override
	protected void deliverResponse(ResponsePacket response) {
		listener.onResponse(response);
	}

	@Override
	public String getPostBodyContentType() {
		return getBodyContentType();
	}

	@Override
	public byte[] getPostBody() {
		return getBody();
	}

	@Override
	public byte[] getBody() {
		// dev is false, so the header carries a slice of the real body digest.
		return (packet == null) ? null : packet.encode(false);
	}
	
}
