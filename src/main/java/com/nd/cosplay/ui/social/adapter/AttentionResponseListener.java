/*
 * Handles JSON replies for AttentionDynamicAdapter. Every reply is logged. A null body stops
 * there, and a non-zero status code goes to SocialUiUtils.handleResponse. On success, message id
 * 11 is parsed with Gson into ActivityInfo and its data opens the activity detail screen; other
 * ids are ignored. Any exception during parsing or launch is caught and logged, so a bad reply
 * does nothing visible.
 */
package com.nd.cosplay.ui.social.adapter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.common.SocialUiUtils;
import com.nd.cosplay.ui.social.webapi.jsondata.ActivityInfo;

import java.lang.reflect.Type;

class AttentionResponseListener implements JsonResponseCallback {
    final AttentionDynamicAdapter adapter;

    AttentionResponseListener(final AttentionDynamicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(short msgid, int code, JsonObject response,
                           Object userData) {
        // Nothing can be parsed without a body, so only the ids and code are logged.
        if (response == null){
            Log.d("AttentionDynamicListAdapter", "actionId:" + msgid + " statusCode:" + code + " response is null.");
            return;
        }
        Log.d("AttentionDynamicListAdapter", "actionId:" + msgid +" statusCode:" + code + " response:" + response.toString());

        // Error codes are handed to the shared handler and go no further.
        if (code != 0) {
            SocialUiUtils.handleResponse(adapter.context, code, response);
            return;
        }

        try {
            Type type;
            Gson gson;

            switch (msgid) {
                case 11:
                    // The TypeToken subclass gives Gson the target type for fromJson.
                    type = new ActivityInfoTypeToken(this).getType();

                    gson = new GsonBuilder().create();
                    ActivityInfo diary = gson.fromJson(response, type);
                    ActivityUtil.startActivityDetail(adapter.context, diary.getData());
                    break;
                default:
                    break;

            }
        } catch (Exception e) {
            Log.e("AttentionDynamicListAdapter", "getActivityAlbumListInfo,Exception:" + e.getMessage());
            e.printStackTrace();
        }
    }
}
