/*
 * Drives the recommend-app request chain for the discovery fragment. With status 0, action 1
 * triggers requestRecommendAppList and action 152 caches the JSON under recommendAppCacheKey and
 * parses it. Status 2 starts a login with the device id, passing this handler as its callback, so
 * the login reply comes back through this same method. Every other status is passed to
 * SocialUiUtils.handleResponse.
 */
package com.nd.cosplay.ui.social.home;

import com.google.gson.JsonObject;
import com.nd.cosplay.common.utils.DeviceInfoUtils;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.common.CacheFileManager;
import com.nd.cosplay.ui.social.common.SocialUiUtils;

class DiscoveryDataResponseHandler implements JsonResponseCallback {
    final SocialDiscoveryFragment fragment;

    DiscoveryDataResponseHandler(SocialDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(short actionId, int statusCode, JsonObject responseJsonObject,
                           Object o) {
        fragment.sendShowLoading();
        if (statusCode == 0) {
            switch (actionId) {
                case 1:
                    fragment.requestRecommendAppList();
                    break;
                case 152: {
                    CacheFileManager.getInstance().
                            saveCache(fragment.recommendAppCacheKey, responseJsonObject.toString());
                    fragment.parseRecommendAppList(responseJsonObject);
                }
                break;
                default:
                    break;
            }
        } else if (statusCode == 2) {
            String deviceId = DeviceInfoUtils.getDeviceId(fragment.context);
            // The extra object o from the rejected call is handed on to login unchanged.
            ApiClient.getInstance().login(deviceId, o,
                    this);
        } else {
            SocialUiUtils.handleResponse(fragment.context, statusCode, responseJsonObject);
        }
    }
}
