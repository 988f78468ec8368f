/*
 * Handles API replies for a ContentView. Null replies are only logged, and non-zero statuses go to
 * SocialUiUtils.handleResponse. For action 11, it deserializes the reply into ActivityInfo through
 * a type token and opens the activity detail screen with the enclosed data. Parse or launch
 * failures are logged and dropped.
 */
package com.nd.cosplay.ui.social.customview;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.common.SocialUiUtils;
import com.nd.cosplay.ui.social.webapi.jsondata.ActivityInfo;

import java.lang.reflect.Type;

class ContentResponseListener implements JsonResponseCallback {

    final ContentView contentView;

    ContentResponseListener(ContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onResponse(short actionId, int statusCode, JsonObject response, Object tag) {
		if(response == null) {
			Log.d("ContentView",
                    "actionId:"+actionId+" statusCode:"+statusCode+" response is null.");
			return;
		}

        Log.d("ContentView", "actionId:"+actionId+" statusCode:"
                +statusCode+" response:"+response.toString());

        if (statusCode != 0) {
            SocialUiUtils.handleResponse(contentView.getContext(), statusCode, response);
            return;
        }

        switch (actionId) {
        // 获取活动信息
        case 11:
            // A malformed reply ends in the catch block, so no detail screen opens.
            try {
                Gson gson = new GsonBuilder().create();
                Type dataType = new ActivityInfoTypeToken(this).getType();
                ActivityInfo aInfo = (ActivityInfo) gson.fromJson(response, dataType);
                ActivityUtil.startActivityDetail(contentView.getContext(), aInfo.getData());
            }catch(Exception e) {
                Log.e("ContentView", "getActivityAlbumListInfo,Exception:"+e.getMessage());
                e.printStackTrace();
            }
            break;
        }
    }
}
