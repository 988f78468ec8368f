package com.nd.cosplay.https;

import com.android.volley.ac;
import com.android.volley.ad;
import com.android.volley.ae;
import com.android.volley.m;
import com.android.volley.n;
import com.android.volley.y;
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
class JsonErrorListener implements y {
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
	public void onErrorResponse(ae error) {
		JsonObject jobj = null;
		Gson g = new Gson();
		int code = -1;
		if(error == null) {
			jobj = g.fromJson(String.format(Locale.getDefault(), "{\"ResultCode\":\"%d\",\"Result\":\"%s\"}", 
					code, MyApplication.getAppContext().getString(R.string.prompt_network_unknown)), JsonObject.class);
		} else {
			error.printStackTrace();
			n response = error.a;
			String body = "";
			if(response != null) {
				code = response.a;
				Object result = error.getClass().equals(ac.class) ? MyApplication.getAppContext().getString(R.string.prompt_network_timeout) : response.b;
				body = String.format(Locale.getDefault(), "{\"ResultCode\":\"%d\",\"Result\":\"%s\"}", code, result);
			} else {
				if(error.getClass().equals(ad.class)) {
					code = -1;
					body = String.format(Locale.getDefault(), "{\"ResultCode\":\"%d\",\"Result\":\"%s\"}", code, MyApplication.getAppContext().getString(R.string.prompt_network_connect_error));
				} else if(error.getClass().equals(m.class) || error.getClass().equals(ac.class)) {
					code = -1;
					body = String.format(Locale.getDefault(), "{\"ResultCode\":\"%d\",\"Result\":\"%s\"}", code, MyApplication.getAppContext().getString(R.string.prompt_network_timeout));
				} else {
					code = -1;
					body = String.format(Locale.getDefault(), "{\"ResultCode\":\"%d\",\"Result\":\"%s\"}", code, MyApplication.getAppContext().getString(R.string.prompt_network_unknown));
				}
			}
			jobj = g.fromJson(body, JsonObject.class);
		}
		
		if(callback != null) {
			callback.onResponse(packet.getSequence(), code, jobj, postdata);
		}
	}
}
