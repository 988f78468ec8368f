package com.nd.cosplay.https;

import com.android.volley.n;
import com.android.volley.p;
import com.android.volley.q;
import com.android.volley.w;
import com.android.volley.y;
import com.android.volley.z;

import java.io.UnsupportedEncodingException;

/**
 * 自定义带加密数据包的请求
 */
public class EncryptedRequest extends q<ResponsePacket> {
	private final z<ResponsePacket> listener;
	private final RequestPacket packet;
	
	public EncryptedRequest(int method, String url, RequestPacket packet, boolean retry,
						z<ResponsePacket> listener, y errorListener) {
		super(method, url, errorListener);
		this.listener = listener;
		this.packet = packet;
		if(retry)
			a(new com.android.volley.f(0, 1, 2.0F));
	}
	
	@Override
	protected w<ResponsePacket> a(n response) {
		try {
			ResponsePacket parsed = new ResponsePacket();
			parsed.decode(response.b, packet.getKey());
			return w.a(parsed, com.android.volley.toolbox.i.a(response));
		} catch (UnsupportedEncodingException e) {
			return w.a(new p(e));
		} catch (Exception e) {
			return w.a(new p(e));
		}
	}
	
	@Override
	protected void a(ResponsePacket response) {
		listener.onResponse(response);
	}

	@Override
	public String k() {
		return o();
	}

	@Override
	public byte[] l() {
		return p();
	}

	@Override
	public byte[] p() {
		return (packet == null) ? null : packet.encode(false);
	}
	
}
