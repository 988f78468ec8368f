/*
 * Handles the goods list fragment's paged category replies. A null reply only stops loading, and
 * an error status toasts the server's Result text. A success for action 98 caches page 1, adds the
 * parsed categories, and then either requests the next page or calls onDataReady.
 */
package com.nd.cosplay.ui.goods;

import android.util.Log;

import com.google.gson.JsonObject;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.common.CacheFileManager;

class PeripheralMallGoodsResponseListener implements JsonResponseCallback {
    final PeripheralMallGoodsListFragment fragment;

    PeripheralMallGoodsResponseListener(PeripheralMallGoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(short actionId, int statusCode,
                           JsonObject data, Object args) {
        // A null body is neither cached nor parsed.
        if (data == null) {
            Log.d("GoodsListActivity", "actionId : " + actionId + " statusCode:" + statusCode + " JsonObject is null.");
            this.fragment.hideLoading();
            return;
        }
        Log.d("GoodsListActivity", "actionId : " + actionId + " statusCode:" + statusCode + data.toString());
        // A non-zero status is an error. Its Result text is toasted only when that field exists.
        if (statusCode != 0) {
            if (data.get("Result") != null) {
                String msg = data.get("Result").getAsString();
                ToastUtils.show(this.fragment.context, msg);
            }
        } else if (actionId == 98) {
            // Page 1 starts a fresh load. Its raw JSON is cached under the class name plus the
            // category id, and the old pager items are cleared before parsing.
            if (this.fragment.pageNum == 1) {
                this.fragment.cacheKey = PeripheralMallGoodsListFragment.class.getSimpleName() + fragment.categoryId;
                CacheFileManager.getInstance().saveCache(this.fragment.cacheKey, data.toString());
                this.fragment.pagerAdapter.clearItems();
            }
            if (this.fragment.parseCategories(data)) {
                // More pages remain while the total exceeds the items fetched so far. With
                // dataCount 45 and pageSize 20, pages 1 and 2 each request another page, and page
                // 3 ends with onDataReady.
                if (this.fragment.dataCount > this.fragment.pageSize * this.fragment.pageNum) {
                    this.fragment.pageNum++;
                    this.fragment.requestCategories();
                } else {
                    this.fragment.onDataReady();
                }
            }
        }
        // Loading is hidden after every non-null reply, including one that has just queued another
        // page request.
        this.fragment.hideLoading();
    }
}
