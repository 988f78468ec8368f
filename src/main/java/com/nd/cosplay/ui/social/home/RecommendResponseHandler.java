/*
 * Logs every reply to the recommend fragment's requests and, for action 124 with status 0, passes
 * the JSON to parseGoodsList with true as its second argument. A null body is logged as an error
 * and nothing is parsed; other actions or statuses get only the debug log.
 */
package com.nd.cosplay.ui.social.home;

import android.util.Log;

import com.google.gson.JsonObject;
import com.nd.cosplay.https.JsonResponseCallback;

class RecommendResponseHandler implements JsonResponseCallback {
    final SocialRecommendFragment fragment;

    RecommendResponseHandler(SocialRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(short actionId, int statusCode, JsonObject responseJsonObject,
                           Object o) {
        // Checked first because the debug branch calls toString on the body, which would throw on
        // null.
        if (responseJsonObject == null) {
            Log.e("SocialRecommendFragment", "actionId:" + actionId
                    + " statusCode:" + statusCode + "Response JsonObject is null.");
        } else {
            Log.d("SocialRecommendFragment", "actionId:" + actionId
                    + " statusCode:" + statusCode + " response:" + responseJsonObject.toString());
            switch (actionId) {
                case 124: {
                    if (statusCode == 0) {
                        fragment.parseGoodsList(responseJsonObject, true);
                    }
                }
                break;
            }
        }
    }
}
