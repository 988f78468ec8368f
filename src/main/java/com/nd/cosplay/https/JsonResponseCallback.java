/*
 * Single callback through which both the success and the error listeners deliver a reply.
 */
package com.nd.cosplay.https;

import com.google.gson.JsonObject;

public interface JsonResponseCallback {
	/**
	 * 返回错误码及数据的回调接口
	 * 
	 * @param err 错误码
	 * @param dat 返回的数据
	 */
	public void onResponse(short cmd, int err, JsonObject dat, Object postdata);
}
