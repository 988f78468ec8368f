/*
 * Handles the contact-info reply on the main goods screen. On status 0 the Data element is
 * deserialized into a key/value list and scanned for the first "qq" key. That value opens a QQ
 * chat if the app is installed; otherwise a hint is shown. Any non-zero status shows the reply's
 * Result text, if present.
 */
package com.nd.cosplay.ui.goods;

import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.SystemStateUtils;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.goods.config.KeyValueParam;
import com.nd.cosplay.ui.goods.config.ParamListInfo;

import java.lang.reflect.Type;

class GoodsConcreteMainQqResponseListener implements JsonResponseCallback {

    final GoodsConcreteMainActivity activity;

    GoodsConcreteMainQqResponseListener(GoodsConcreteMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(short actionId, int statusCode, com.google.gson.JsonObject response, Object rawData) {
        if (statusCode == 0) {
            Gson gson = new GsonBuilder().create();
            // The token captures ParamListInfo so Gson can rebuild the generic parameter list.
            Type type = new GoodsConcreteMainQqTypeToken(this).getType();
            ParamListInfo paramListInfo = gson.fromJson(response.get("Data"), type);

            // The loop stops at the first "qq" key; with no such key, no chat opens and no message
            // appears.
            for (int index = 0; index < paramListInfo.getParams().size(); ++index) {
                KeyValueParam param = paramListInfo.getParams().get(index);
                if (param.getKey().equals("qq")) {
                    if (SystemStateUtils.isPackageInstalled(activity, "com.tencent.mobileqq")) {
                        // The value is appended as the uin parameter, e.g. value 12345 gives a URI
                        // ending in uin=12345.
                        String strUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + param.getValue();
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(strUrl)));
                    } else {
                        ToastUtils.showMessageById(activity, R.string.hint_no_qq_installed);
                    }
                    break;
                }
            }
        } else {
            // Guards against an error reply that lacks a body or a Result field.
            if (response != null && response.get("Result") != null) {
                ToastUtils.showMessage(activity, response.get("Result").getAsString());
            }
        }
    }
}
