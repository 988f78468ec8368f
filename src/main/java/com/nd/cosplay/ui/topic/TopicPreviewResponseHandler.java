/*
 * A zero network code hands the reply to a new TopicInfoParseTask for background parsing.
 * Otherwise it toasts the server's Result text when the reply, that field and the activity all
 * exist. A null body with code 0 still starts the task, which then does nothing.
 */
package com.nd.cosplay.ui.topic;

import com.google.gson.JsonObject;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.common.utils.ToastUtils;

class TopicPreviewResponseHandler implements JsonResponseCallback {
    final TopicPreviewActivity activity;

    TopicPreviewResponseHandler(TopicPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(short cmdId, int netErrorCode, JsonObject responseObj, Object callbackParam) {
        if (netErrorCode == 0) {
            new TopicInfoParseTask(activity).execute(responseObj);
        } else if (responseObj != null && responseObj.get("Result") != null && activity != null) {
            ToastUtils.showText(activity, responseObj.get("Result").getAsString());
        }
    }
}
