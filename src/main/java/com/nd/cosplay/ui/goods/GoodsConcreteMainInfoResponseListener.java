/*
 * First step in loading the main goods screen. On status 0 the activity parses the goods detail,
 * and on success it requests page 1 of comments; a parse failure is reported to the activity.
 * Other statuses go to the shared social response handler, and a null response is only logged.
 */
package com.nd.cosplay.ui.goods;

import android.util.Log;

import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.common.SocialUiUtils;

class GoodsConcreteMainInfoResponseListener implements JsonResponseCallback {

    final GoodsConcreteMainActivity activity;

    GoodsConcreteMainInfoResponseListener(GoodsConcreteMainActivity activity) {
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
                        if (activity.parseGoodsDetail(response)) {
                            // Comments are requested only once the detail has parsed, so a bad
                            // detail never triggers a comment load.
                            activity.requestComments(1, null);
                        } else {
                            // Status here is always 0, so the failure is reported with a success
                            // code and a parse-error message.
                            activity.onDataLoadFailed(statusCode, "解析错误", rawData);
                        }
                    } catch (Exception e) {
                        Log.e("GoodsConcreteMainActivity", ("getAlbumList,Exception:" + e.getMessage()));
                        e.printStackTrace();
                    }
                    break;
                default:
                    SocialUiUtils.handleResponse(activity, statusCode, response);
                    break;
            }
        }
    }
}
