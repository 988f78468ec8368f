/*
 * Response callback for the topic request: on status 0 it parses the Data element into a
 * TopicInfo, lets CosplayActivity.saveTopicInfo fill a new kind and theme, and opens that topic in
 * the fragment with the topic id reset to 0. Other statuses show the server's Result text if
 * present.
 */
package com.nd.cosplay.ui.cosplay.activity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.cosplay.jsondata.TopicInfo;
import com.nd.cosplay.ui.cosplay.model.Model_BGTheme;
import com.nd.cosplay.ui.cosplay.model.Model_Kind;

import java.lang.reflect.Type;

class TopicInfoCallback implements JsonResponseCallback {

    final CosplayActivity activity;

    TopicInfoCallback(CosplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(short sequence, int statusCode, JsonObject json, Object param) {
        if (statusCode == 0) {
            Gson gson = new GsonBuilder().create();
            Type type = new TopicInfoTypeToken(this).getType();
            TopicInfo info = gson.fromJson(json.get("Data"), type);
            Model_Kind kind = new Model_Kind();
            Model_BGTheme theme = new Model_BGTheme();
            // A failed save shows an error and finishes the activity, returning before
            // hideLoading.
            if (!CosplayActivity.saveTopicInfo(info, kind, theme)) {
                ToastUtils.showResToast(activity, R.string.theme_download_error);
                activity.finish();
                return;
            }
            if (FragementCosplay.getInstanceOrNull() != null) {
                FragementCosplay.getInstanceOrNull().setTopicId(0L);
                FragementCosplay.getInstanceOrNull().cosplayTopic(kind.getCode(),
                        theme.getCode());
            }
        } else if ((json != null) && (json.get("Result") != null)) {
            ToastUtils.showTextToast(activity, json.get("Result").getAsString());
        }
        // Reached on every path except a failed save.
        activity.hideLoading();
    }
}
