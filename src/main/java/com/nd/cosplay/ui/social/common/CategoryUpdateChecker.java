/*
 * Starts a category update check as soon as it is constructed. It requests the big categories and
 * hands the JSON reply to UpdateResponseHandler, which reports the outcome to the given
 * UpdateCallback.
 */
package com.nd.cosplay.ui.social.common;

import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;

/**
 * 类别更新检查器
 */
public class CategoryUpdateChecker {

	/**
	 * 初始化
	 */
	public CategoryUpdateChecker(UpdateCallback listener) {
		this.listener = listener;
		// callback is already set here, because field initialisers run before the constructor
		// body. The listener also travels as the request's extra, which UpdateResponseHandler
		// casts back.
		ApiClient.getInstance().getBigCategories(100, 1, this.listener, callback);
	}

	private JsonResponseCallback callback = new UpdateResponseHandler(this);

	UpdateCallback listener;

}
