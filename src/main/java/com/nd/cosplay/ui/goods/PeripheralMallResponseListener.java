/*
 * Handles the mall fragment's paged category replies for action 117. It caches the first page,
 * adds the parsed categories, and then fetches the next page or finishes. Error replies toast the
 * server's Result text.
 */
package com.nd.cosplay.ui.goods;

import android.util.Log;

import com.google.gson.JsonObject;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.common.CacheFileManager;

class PeripheralMallResponseListener implements JsonResponseCallback {
    final PeripheralMallFragment fragment;

    PeripheralMallResponseListener(PeripheralMallFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onResponse(short actionId, int statusCode,
			JsonObject data, Object args) {
        // A null reply skips parsing and caching and only hides loading.
        if (data == null) {
        	Log.d("GoodsListActivity", "actionId : " + actionId + " statusCode:" + statusCode + " JsonObject is null.");
        	this.fragment.hideLoading();
        	return;
        }
        Log.d("GoodsListActivity", "actionId : " + actionId + " statusCode:" + statusCode + data.toString());
        if (statusCode != 0) {
        	if (data.get("Result") != null) {
        		String msg = data.get("Result").getAsString();
        		ToastUtils.show(this.fragment.context, msg);
        	}
        } else if (actionId == 117) {
            if (this.fragment.pageNum == 1) {
                // Unlike PeripheralMallGoodsResponseListener, this uses the cacheKey already set
                // on the fragment rather than building one here.
                CacheFileManager.getInstance().saveCache(this.fragment.cacheKey, data.toString());
                this.fragment.pagerAdapter.clearItems();
            }
            if (this.fragment.parseCategories(data)) {
                // Fetching continues while dataCount exceeds pageSize times pageNum. For example,
                // 30 items at 20 per page stop after page 2.
                if (this.fragment.dataCount > this.fragment.pageSize * this.fragment.pageNum) {
                    this.fragment.pageNum++;
                    this.fragment.requestCategories();
                } else {
                	this.fragment.onDataReady();
                }
            }
        }
		// Every path that reaches here hides loading, even right after queuing the next page
		// request.
		this.fragment.hideLoading();
	}
}
