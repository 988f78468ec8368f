/*
 * Handles category list responses for the goods manager fragment, fetching pages one after another
 * until all are loaded and then refreshing the UI. A null body is only logged. A nonzero code
 * toasts the server's Result text when present, and both cases end the chain.
 */
package com.nd.cosplay.ui.goods;

import android.util.Log;

import com.google.gson.JsonObject;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.common.CacheFileManager;

class GoodsManagerResponseListener implements JsonResponseCallback {
	final GoodsManagerFragment fragment;

	GoodsManagerResponseListener(GoodsManagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(short actionId, int errorCode, JsonObject jsonObject, Object userData) {

		if (jsonObject == null) {

			Log.d(GoodsManagerFragment.TAG, "actionId : " + actionId + " statusCode:" + errorCode + " JsonObject is null.");
			return;
		}
		Log.d(GoodsManagerFragment.TAG, "actionId : " + actionId + " statusCode:" + errorCode + jsonObject.toString());

		if (errorCode != 0) {
			if (jsonObject.get("Result") != null) {
				String result = jsonObject.get("Result").getAsString();
				ToastUtils.showToast(fragment.getContext(), result);
			}
			return;
		}
		if (actionId == 117) {

			// The first page caches the raw JSON and clears old items, so later pages append to a
			// fresh list.
			if (fragment.page == 1) {
				CacheFileManager.getInstance().saveCache(fragment.cacheKey, jsonObject.toString());
				fragment.pagerAdapter.clearItems();
			}
			if (!fragment.parseCategories(jsonObject)) {
				return;
			}

			// With totalCount 45 and pageSize 20, pages 1 and 2 request more, and page 3 (45 > 60
			// is false) calls updateUi. page is bumped before requestCategories reads it.
			if (fragment.totalCount > fragment.pageSize * fragment.page) {
				fragment.page++;
				fragment.requestCategories();
			} else {
				fragment.updateUi();
			}
		}
	}
}
