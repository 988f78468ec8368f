/*
 * Holds three lazily created Volley queues for the whole process: a general one and separate ones
 * for topic and creation requests. Each is built on first use under the same class lock, with a
 * check both before and after locking, so concurrent first calls create only one instance.
 */
package com.nd.cosplay.https;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nd.cosplay.app.MyApplication;

/**
 * 自定义RequestQueue队列
 */
public class RequestQueues {
	private static final String logTag = RequestQueues.class.getCanonicalName();
	private static RequestQueue requestQueue = null;
	
	//Topic相关网络请求使用单独的请求队列
	private static RequestQueue topicQueue = null;
	
	//Creation相关网络请求使用单独的请求队列
	private static RequestQueue creationQueue = null;
	
	public static RequestQueue getRequestQueue() {
		if(requestQueue == null) {
			synchronized(RequestQueues.class) {
				if(requestQueue == null) {
					requestQueue = Volley.newRequestQueue(MyApplication.getAppContext());
					Log.d(logTag, "VolleyUtil-RequestQueue 初始化完成！");
				}
			}
		}
		return requestQueue;
	}
	
	public static void addTopicRequest(Request<?> request) {
		initTopicQueue().add(request);
	}
	
	public static RequestQueue getTopicRequestQueue() {
		// Returns null until addTopicRequest has run at least once, because only that path creates
		// the queue.
		return topicQueue;
	}
	
	public static void addCreationRequest(Request<?> request) {
		initCreationQueue().add(request);
	}
	
	private static RequestQueue initTopicQueue() {
		if(topicQueue == null) {
			synchronized(RequestQueues.class) {
				if(topicQueue == null) {
					// Built through the three-argument newRequestQueue with a null stack, unlike
					// the general queue.
					topicQueue = Volley.newRequestQueue(MyApplication.getAppContext(), null, 1);
					Log.d(logTag, "VolleyUtil-TopicRequestQueue 初始化完成！");
				}
			}
		}
		return topicQueue;
	}
	
	private static RequestQueue initCreationQueue() {
		if(creationQueue == null) {
			synchronized(RequestQueues.class) {
				if(creationQueue == null) {
					creationQueue = Volley.newRequestQueue(MyApplication.getAppContext(), null, 1);
					Log.d(logTag, "VolleyUtil-CreationRequestQueue 初始化完成！");
				}
			}
		}
		return creationQueue;
	}
}
