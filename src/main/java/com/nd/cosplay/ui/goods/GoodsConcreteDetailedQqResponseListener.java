/*
 * Handles the contact-info reply on the detailed goods screen. On status 0 it deserializes the
 * Data element into a key/value list and looks for the first "qq" key. If the QQ app is installed
 * it opens a chat with that value; otherwise it shows a hint. On any other status it shows the
 * server's Result text as a toast, if present.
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

class GoodsConcreteDetailedQqResponseListener implements JsonResponseCallback {

    final GoodsConcreteDetailedActivity activity;

    GoodsConcreteDetailedQqResponseListener(GoodsConcreteDetailedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(short actionId, int statusCode, com.google.gson.JsonObject response, Object rawData) {
        if (statusCode == 0) {
            Gson gson = new GsonBuilder().create();
            // The token captures ParamListInfo so Gson can rebuild the parameter list with its
            // element type.
            Type type = new GoodsConcreteDetailedQqTypeToken(this).getType();
            ParamListInfo paramListInfo = gson.fromJson(response.get("Data"), type);

            // Only the first "qq" entry is used, because the break ends the scan; if no entry has
            // that key, nothing visible happens.
            for (int index = 0; index < paramListInfo.getParams().size(); ++index) {
                KeyValueParam param = paramListInfo.getParams().get(index);
                if (param.getKey().equals("qq")) {
                    if (SystemStateUtils.isPackageInstalled(activity, "com.tencent.mobileqq")) {
                        // The value becomes the uin query parameter, e.g. value 12345 yields a URI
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
            // Both checks keep an error reply with no body or no Result field from throwing.
            if (response != null && response.get("Result") != null) {
                ToastUtils.showMessage(activity, response.get("Result").getAsString());
            }
        }
    }
}
