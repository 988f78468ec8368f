/*
 * Turns a decoded ResponsePacket into a JsonObject and passes it, with the packet's command and
 * result code, to the callback; a null body is replaced by a placeholder ResultCode/Result object.
 */
package com.nd.cosplay.https;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import java.util.Locale;

/**
 * 自定义网络请求完成回调.
 * 封装服务器返回数据，将JSON数据组装成Object.
 * 
 */
class JsonResponseListener implements Response.Listener {
	final ApiClient session;
	final JsonResponseCallback callback;
	final Object postdata;
	
	JsonResponseListener(final ApiClient session, final JsonResponseCallback callback, final Object postdata) {
		this.session = session;
		this.callback = callback;
		this.postdata = postdata;
	}
	
	/**
	 * 解析返回包
	 */
	public void handleResponse(final ResponsePacket response) {
		try {
			Gson g = new Gson();
			short cmd = response.getCommand();
			JsonObject jobj = null;
			if(response.getBody() == null) {
				jobj = g.fromJson(String.format(Locale.US, "{\"ResultCode\":\"%d\",\"Result\":\"%s\"}", response.getResultCode(), "网络异常"), JsonObject.class);
			} else {
				jobj = g.fromJson(response.getBody(), JsonObject.class);
				// For the listed commands, a zero result code means the reply's SessionId is
				// stored in the ApiClient's clientInfo.
				if(response.getResultCode() == 0 && (cmd == 1 || cmd == 2 || cmd == 0x93 || cmd == 3 || cmd == 0x94 || cmd == 0x34 || cmd == 0x35)) {
					session.clientInfo = jobj.get("SessionId").getAsString();
				}
			}
			if(callback != null) {
				callback.onResponse(cmd, response.getResultCode(), jobj, postdata);
			}
		}catch(JsonSyntaxException e) {
			e.printStackTrace();
		} 
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((ResponsePacket) response);
	}
}
