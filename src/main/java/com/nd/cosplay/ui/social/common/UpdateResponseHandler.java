/*
 * Receives the category request's JSON reply. On success it starts a CategoryUpdateTask with the
 * reply; on failure it reports no update to the checker's listener at once.
 */
package com.nd.cosplay.ui.social.common;

import com.google.gson.JsonObject;
import com.nd.cosplay.https.JsonResponseCallback;

/**
 * 更新回调
 */
class UpdateResponseHandler implements JsonResponseCallback {

	final CategoryUpdateChecker checker;

	UpdateResponseHandler(CategoryUpdateChecker checker) {
		this.checker = checker;
	}

	@Override
	public void onResponse(short requestType, int resultCode,
			JsonObject response, Object extra) {
		// 0 表示请求成功
		if (resultCode == 0) {
			UpdateCallback callback = (UpdateCallback) extra;
			// The UpdateCallback comes from the request's extra, so it is the listener
			// CategoryUpdateChecker passed in. The reply is parsed off the main thread.
			new CategoryUpdateTask(checker, callback).execute(response);
		} else {
			if (checker.listener != null)
				checker.listener.onCheckResult(false);
		}
	}
}
