/*
 * Handles the comment-list reply for the main goods screen. On status 0 the activity parses the
 * comments and, if that works, binds goods data using the raw reply data; otherwise it reports a
 * parse error. Non-zero statuses go to the shared social response handler, and a null response is
 * only logged.
 */
package com.nd.cosplay.ui.goods;

import android.util.Log;

import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.common.SocialUiUtils;

class GoodsConcreteMainResponseListener implements JsonResponseCallback {

    final GoodsConcreteMainActivity activity;

    GoodsConcreteMainResponseListener(GoodsConcreteMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(short actionId, int statusCode, com.google.gson.JsonObject response, Object rawData) {
        if (response == null) {
            Log.e("GoodsConcreteMainActivity", ("Response JsonObject is null." + "actionId:" + actionId + " statusCode:" + statusCode));
        } else {
            Log.d("GoodsConcreteMainActivity", ("actionId:" + actionId + " statusCode:" + statusCode + " response:" + response.toString()));
            switch (statusCode) {
                case 0:
                    try {
                        if (activity.parseComments(response)) {
                            // Binding happens only after the comments parse, and rawData is passed
                            // through unchanged.
                            activity.bindGoodsData(rawData);
                        } else {
                            // The status passed here is always 0, alongside the parse-error
                            // message.
                            activity.onDataLoadFailed(statusCode, "解析错误", rawData);
                        }
                    } catch (Exception e) {
                        Log.e("GoodsConcreteMainActivity", ("getAlbumList,Exception:" + e.getMessage()));
                        e.printStackTrace();
                    }
                    break;
                default:
                    // Every non-zero status, error or not, is left to the shared handler.
                    SocialUiUtils.handleResponse(activity, statusCode, response);
                    break;
            }
        }
    }
}
