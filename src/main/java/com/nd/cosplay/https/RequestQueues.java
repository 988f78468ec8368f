package com.nd.cosplay.https;

import android.util.Log;

import com.android.volley.q;
import com.android.volley.t;
import com.android.volley.toolbox.z;
import com.nd.cosplay.app.MyApplication;

/**
 * 自定义RequestQueue队列
 */
public class RequestQueues {
	private static final String logTag = RequestQueues.class.getCanonicalName();
	private static t requestQueue = null;
	
	//Topic相关网络请求使用单独的请求队列
	private static t topicQueue = null;
	
	//Creation相关网络请求使用单独的请求队列
	private static t creationQueue = null;
	
	public static t getRequestQueue() {
		if(requestQueue == null) {
			synchronized(RequestQueues.class) {
				if(requestQueue == null) {
					requestQueue = z.a(MyApplication.getAppContext());
					Log.d(logTag, "VolleyUtil-RequestQueue 初始化完成！");
				}
			}
		}
		return requestQueue;
	}
	
	public static void addTopicRequest(q<?> request) {
		initTopicQueue().a(request);
	}
	
	public static t getTopicRequestQueue() {
		return topicQueue;
	}
	
	public static void addCreationRequest(q<?> request) {
		initCreationQueue().a(request);
	}
	
	private static t initTopicQueue() {
		if(topicQueue == null) {
			synchronized(RequestQueues.class) {
				if(topicQueue == null) {
					topicQueue = z.a(MyApplication.getAppContext(), null, 1);
					Log.d(logTag, "VolleyUtil-TopicRequestQueue 初始化完成！");
				}
			}
		}
		return topicQueue;
	}
	
	private static t initCreationQueue() {
		if(creationQueue == null) {
			synchronized(RequestQueues.class) {
				if(creationQueue == null) {
					creationQueue = z.a(MyApplication.getAppContext(), null, 1);
					Log.d(logTag, "VolleyUtil-CreationRequestQueue 初始化完成！");
				}
			}
		}
		return creationQueue;
	}
}
