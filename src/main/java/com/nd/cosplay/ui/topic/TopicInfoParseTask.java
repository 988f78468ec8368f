/*
 * Turns a topic reply into local cosplay data off the main thread. doInBackground parses the
 * reply's Data member into a TopicInfo and stores it through CosplayActivity.saveTopicInfo, which
 * fills a kind and a theme. onPostExecute then either dispatches event 14 with their codes or
 * shows a download error toast.
 */
package com.nd.cosplay.ui.topic;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.app.EventCenter;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.ui.cosplay.activity.CosplayActivity;
import com.nd.cosplay.ui.cosplay.activity.FragementCosplay;
import com.nd.cosplay.ui.cosplay.jsondata.TopicInfo;
import com.nd.cosplay.ui.cosplay.model.Model_BGTheme;
import com.nd.cosplay.ui.cosplay.model.Model_Kind;
import com.nd.cosplay.ui.cosplay.model.TopicUpdateManager;

import java.lang.reflect.Type;

class TopicInfoParseTask extends AsyncTask<JsonObject, Object, Object> {
    final TopicPreviewActivity activity;

    TopicInfoParseTask(TopicPreviewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(JsonObject... params) {
        return buildTopic(params);
    }

    /**
     * Returns null when no object or a null object is given, and Integer 1 when saving fails. On
     * success it returns a TmpTopic holding the kind and theme codes. onPostExecute picks its
     * branch from the type of this result.
     */
    protected Object buildTopic(JsonObject[] jsonObjects) {
        Object obj = null;
        if (jsonObjects.length >= 1) {
            JsonObject jsonObject = jsonObjects[0];
            if (jsonObject != null) {
                Gson gson = new GsonBuilder().create();
                Type type = new TopicInfoTypeToken(this).getType();
                TopicInfo topicInfo = (TopicInfo) gson.fromJson(jsonObject.get("Data"), type);
                Model_Kind kind = new Model_Kind();
                Model_BGTheme theme = new Model_BGTheme();
                // kind and theme start empty and must be filled by saveTopicInfo before their
                // codes are read.
                if (!CosplayActivity.saveTopicInfo(topicInfo, kind, theme)) {
                    obj = Integer.valueOf(1);
                } else {
                    obj = new TopicUpdateManager.TmpTopic(kind.getCode(), theme.getCode());
                }
            }
        }
        return obj;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result == null) {
            return;
        }

        if (result instanceof TopicUpdateManager.TmpTopic) {
            // The event is sent only while a FragementCosplay instance exists, and its topic id is
            // reset to 0 first.
            if (FragementCosplay.getInstanceOrNull() != null) {
                FragementCosplay.getInstanceOrNull().setTopicId(0L);
                EventCenter.dispatchEvent(14, result);
            }
        } else if (result instanceof Integer && activity != null) {
            ToastUtils.showTextRes(activity, R.string.theme_download_error);
        }
    }
}
