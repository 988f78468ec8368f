/*
 * Receives a request outcome under the caller's tag: either the parsed response or a failure
 * message.
 */
package com.nd.cosplay.request;

/**
 * 请求结果回调
 */
public interface ResultCallback {
	void onSuccess(Object tag, Object json);
	void onFailure(Object tag, String msg);
}
