/*
 * Handles category list responses for the shopping activity, caching the first page and requesting
 * further pages while more remain. A null body is only logged. A nonzero code toasts the server's
 * Result text when present.
 */
package com.nd.cosplay.ui.goods;

import android.util.Log;

import com.google.gson.JsonObject;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.common.CacheFileManager;

class ShopResponseListener implements JsonResponseCallback {
	final GoodsMyShopingActivity activity;

	ShopResponseListener(GoodsMyShopingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(short actionId, int errorCode, JsonObject jsonObject, Object userData) {

		if (jsonObject == null) {

			Log.d("GoodsMyShopingActivity", "actionId : " + actionId + " statusCode:" + errorCode + " JsonObject is null.");
			return;
		}
		Log.d("GoodsMyShopingActivity", "actionId : " + actionId + " statusCode:" + errorCode + jsonObject.toString());

		if (errorCode != 0) {
			if (jsonObject.get("Result") != null) {
				String result = jsonObject.get("Result").getAsString();
				ToastUtils.showToast(activity, result);
			}
			return;
		}
		// Only action 117 is processed; other actions stop after the checks above.
		if (actionId == 117) {

			if (this.activity.pageIndex == 1) {
				CacheFileManager.getInstance().saveCache(this.activity.cacheKey, jsonObject.toString());
			}
			if (!(this.activity)
					.parseCategory(jsonObject)) {
				return;
			}

			// Paging compares sortType with pageSize * pageIndex. With sortType 30 and pageSize
			// 20, page 2 is requested, then 30 > 40 is false and paging stops. No final UI update
			// follows.
			if (this.activity.sortType > this.activity.pageSize * this.activity.pageIndex) {
				this.activity.pageIndex += 1;
				this.activity.requestCategory();
			}
		}
	}

}
