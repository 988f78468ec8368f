/*
 * Handles the discovery category reply: the loading message is sent first, then action 127 with
 * status 0 stores the JSON under categoryCacheKey and parses it. Other actions or nonzero statuses
 * only send the loading message.
 */
package com.nd.cosplay.ui.social.home;

import com.google.gson.JsonObject;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.common.CacheFileManager;

class DiscoveryCategoryResponseHandler implements JsonResponseCallback {
    final SocialDiscoveryFragment fragment;

    DiscoveryCategoryResponseHandler(SocialDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(short actionId, int statusCode, JsonObject responseJsonObject,
                           Object o) {
        fragment.sendShowLoading();
        switch (actionId) {
            case 127: {
                if (statusCode == 0) {
                    // Caching the raw string before parsing lets the cache exist even if
                    // parseCategoryList fails.
                    CacheFileManager.getInstance().
                            saveCache(fragment.categoryCacheKey, responseJsonObject.toString());
                    fragment.parseCategoryList(responseJsonObject);
                }
            }
            break;
            default:
                break;
        }
    }
}
