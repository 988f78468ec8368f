/*
 * Handles the server reply to an activity request. On success for action 11 it parses the JSON
 * into activity info and opens the detail screen; on a failed response it shows the server's
 * "Result" text as a toast.
 */
package com.nd.cosplay.ui.social.adapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.webapi.jsondata.ActivityInfo;

import java.lang.reflect.Type;

final class ActivityInfoResponseListener implements JsonResponseCallback {
    @Override
    public void onResponse(short action, int response, JsonObject jsonObject, Object userCookie) {
        // A null body is ignored entirely, with no toast.
        if (null != jsonObject) {
            // Zero means success. Other actions on success fall to the default case and do
            // nothing.
            if (response == 0) {
                switch (action) {
                    case 11:
                        try {
                        	Type type = new ActivityInfoTypeToken3(this).getType();
                            Gson gson =  new GsonBuilder().create();
                            ActivityInfo info = gson.fromJson(jsonObject, type);
                            ActivityUtil.startActivityDetail(MyApplication.getAppContext(), info.getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            } else {
                // A toast appears only when the error body has a "Result" field.
                if (jsonObject.get("Result") != null) {
                    String text = jsonObject.get("Result").getAsString();
                    ToastUtils.showToast(MyApplication.getAppContext(), text);
                }
            }
        }
    }
}
