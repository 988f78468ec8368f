/*
 * Handles the discovery activity-list reply: after sending the loading message, action 10 with
 * status 0 caches the raw JSON under activityCacheKey and then parses it into the fragment. Any
 * other action or status only sends the loading message.
 */
package com.nd.cosplay.ui.social.home;

import com.google.gson.JsonObject;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.common.CacheFileManager;

class DiscoveryActivityResponseHandler implements JsonResponseCallback {
    DiscoveryActivityResponseHandler(SocialDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    final SocialDiscoveryFragment fragment;

    @Override
    public void onResponse(short actionId, int statusCode, JsonObject responseJsonObject,
                           Object o) {
        fragment.sendShowLoading();
        switch (actionId) {
            case 10: {
                if (statusCode == 0) {
                    // Saving before parsing means the cache is already written even if
                    // parseActivityList later throws.
                    CacheFileManager.getInstance().
                            saveCache(fragment.activityCacheKey, responseJsonObject.toString());
                    fragment.parseActivityList(responseJsonObject);
                }
            }
            break;
            default:
                break;
        }
    }
}
