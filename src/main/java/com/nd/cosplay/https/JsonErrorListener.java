/*
 * Turns a failed Volley request into the same shape a successful reply has: a JsonObject with
 * ResultCode and Result, handed to the JsonResponseCallback with the request's sequence number and
 * a code. The code is the HTTP status when the error carries a response and -1 otherwise, and
 * Result is usually a prompt string from the app resources, chosen by the error's class.
 */
package com.nd.cosplay.https;

import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.app.MyApplication;

import java.util.Locale;

/**
 * 自定义网络请求错误回调
 * 封装服务器返回数据，将JSON数据组装成Object.
 * 
 */
class JsonErrorListener implements Response.ErrorListener {
	final ApiClient session;
	final JsonResponseCallback callback;
	final RequestPacket packet;
	final Object postdata;
	
	JsonErrorListener(final ApiClient session, final JsonResponseCallback callback, final RequestPacket packet, final Object postdata) {
		this.session = session;
		this.callback = callback;
		this.packet = packet;
		this.postdata = postdata;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		JsonObject jobj = null;
		Gson g = new Gson();
		int code = -1;
		if(error == null) {
			jobj = g.fromJson(String.format(Locale.US, "{\"ResultCode\":\"%d\",\"Result\":\"%s\"}", 
					code, MyApplication.getAppContext().getString(R.string.prompt_network_unknown)), JsonObject.class);
		} else {
			error.printStackTrace();
			NetworkResponse response = error.networkResponse;
			String body = "";
			if(response != null) {
				code = response.statusCode;
				// A ServerError with a response gets the timeout prompt; any other error type puts
				// response.data in the Result slot.
				Object result = error.getClass().equals(ServerError.class) ? MyApplication.getAppContext().getString(R.string.prompt_network_timeout) : response.data;
				body = String.format(Locale.US, "{\"ResultCode\":\"%d\",\"Result\":\"%s\"}", code, result);
			} else {
				// Classes are compared exactly, so subclasses such as Volley's NoConnectionError
				// skip these branches and get the unknown-network prompt.
				if(error.getClass().equals(TimeoutError.class)) {
					code = -1;
					body = String.format(Locale.US, "{\"ResultCode\":\"%d\",\"Result\":\"%s\"}", code, MyApplication.getAppContext().getString(R.string.prompt_network_connect_error));
				} else if(error.getClass().equals(NetworkError.class) || error.getClass().equals(ServerError.class)) {
					code = -1;
					body = String.format(Locale.US, "{\"ResultCode\":\"%d\",\"Result\":\"%s\"}", code, MyApplication.getAppContext().getString(R.string.prompt_network_timeout));
				} else {
					code = -1;
					body = String.format(Locale.US, "{\"ResultCode\":\"%d\",\"Result\":\"%s\"}", code, MyApplication.getAppContext().getString(R.string.prompt_network_unknown));
				}
			}
			jobj = g.fromJson(body, JsonObject.class);
		}
		
		if(callback != null) {
			// The sequence goes in the cmd slot; packet must be non-null whenever a callback is
			// set.
			callback.onResponse(packet.getSequence(), code, jobj, postdata);
		}
	}
}
