/*
 * Handles category list responses for the topic manager fragment. It caches the first page, pulls
 * further pages until dataCount is covered, and then calls updateUi.
 */
package com.nd.cosplay.ui.topic;

import android.util.Log;

import com.google.gson.JsonObject;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.common.CacheFileManager;

class ManagerResponseHandler implements JsonResponseCallback {
    final TopicManagerFragment fragment;

    ManagerResponseHandler(TopicManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(short actionId, int statusCode, JsonObject data, Object extraData) {

        // A null body returns at once, with only a log line.
        if (data == null) {
            Log.d("TopicManagerFragment", "actionId : " + actionId + " statusCode:" + statusCode + " JsonObject is null.");
            return;
        }
        Log.d("TopicManagerFragment", "actionId : " + actionId + " statusCode:" + statusCode + data.toString());

        // A non-zero status shows the server's Result message when present and stops, so nothing
        // is parsed or cached.
        if (statusCode != 0) {
            if (data.get("Result") != null) {
                String resultMsg = data.get("Result").getAsString();
                ToastUtils.show(fragment.getContext(), resultMsg);
            }
            return;
        }

        if (actionId == 131) {
            // Page 1 starts a fresh load, so only it is cached and clears the adapter before
            // parsing.
            if (fragment.page == 1) {
                // 缓存数据
                CacheFileManager cacheFileManager = CacheFileManager.getInstance();
                cacheFileManager.saveCache(fragment.getCacheKey(), data.toString());
                fragment.pagerAdapter.clearItems();
            }

            if (fragment.parseCategoryData(data)) {
                // Example with dataCount 30 and pageSize 20: on page 1, 30 > 20, so page 2 is
                // requested. On page 2, 30 ≤ 40, so updateUi runs.
                if (fragment.dataCount > fragment.pageSize * fragment.page) {
                    // 还有更多数据
                    fragment.page++;
                    fragment.requestCategories();
                } else {
                    fragment.updateUi();
                }
            }
        }
    }
}
