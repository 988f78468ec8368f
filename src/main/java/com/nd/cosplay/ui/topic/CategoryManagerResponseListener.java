/*
 * Receives category list responses for the manager fragment. The first page is cached, further
 * pages are requested until the reported total is covered, and then the UI is refreshed.
 */
package com.nd.cosplay.ui.topic;

import android.util.Log;

import com.google.gson.JsonObject;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.common.CacheFileManager;

class CategoryManagerResponseListener implements JsonResponseCallback {
    final TopicCategoryManagerFragment fragment;

    CategoryManagerResponseListener(TopicCategoryManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(short actionId, int statusCode, JsonObject data, Object extraData) {
        // A null body is only logged here, and execution goes on to the status check.
        if (data == null) {
            Log.d("TopicCategoryManagerFragment", "actionId : " + actionId + " statusCode:" + statusCode + " JsonObject is null.");
        }

        // On any non-zero status, the server's Result text is shown when present, the loading
        // animation is hidden and nothing is parsed or cached.
        if (statusCode != 0) {
            if (data != null && data.get("Result") != null) {
                String resultMsg = data.get("Result").getAsString();
                ToastUtils.show(fragment.getContext(), resultMsg);
            }
            fragment.hideLoadingAnimation();
            return;
        }

        if (actionId == 127) {
            // Only page 1 is cached and clears the adapter, so later pages append to a fresh list.
            if (fragment.page == 1) {
                // 缓存数据
                CacheFileManager cacheFileManager = CacheFileManager.getInstance();
                cacheFileManager.saveCache(fragment.getCacheKey(), data.toString());
                fragment.pagerAdapter.clearItems();
            }

            if (fragment.parseCategoryJson(data)) {
                // Example with dataCount 45 and pageSize 20: after page 2, 45 > 40, so page
                // becomes 3 and another request is sent. After page 3, 45 ≤ 60, so the UI
                // refreshes.
                if (fragment.dataCount > fragment.pageSize * fragment.page) {
                    // 还有更多数据
                    fragment.page++;
                    fragment.requestCategories();
                } else {
                    fragment.refreshUi();
                }
            }
        }
    }
}
