/*
 * Fills the contact view's service QQ number and phone from the server reply. On status zero, the
 * Data element is parsed as a key-value list and keys are matched without regard to case. Any
 * other status shows the reply's Result text as a toast, if present.
 */
package com.nd.cosplay.ui.goods.widget;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.goods.config.KeyValueParam;
import com.nd.cosplay.ui.goods.config.ParamListInfo;

import java.lang.reflect.Type;

class CustomerContactResponseHandler implements JsonResponseCallback {
    final GoodsContactCustomerView view;

    CustomerContactResponseHandler(GoodsContactCustomerView view) {
        this.view = view;
    }

    @Override
    public void onResponse(short actionId, int statusCode, JsonObject jsonObject, Object object) {
        if (statusCode == 0) {
            Gson gson = new GsonBuilder().create();
            Type listType = new ContactListTypeToken(this).getType();
            ParamListInfo customerServiceInfo = gson.fromJson(jsonObject.get("Data"), listType);
            for (int i = 0; i < customerServiceInfo.getParams().size(); ++i) {
                KeyValueParam info = customerServiceInfo.getParams().get(i);
                // Keys are compared in upper case, so "qq" and "Qq" match too; a later duplicate
                // key overwrites the earlier value.
                if (info.getKey().toUpperCase().equals("QQ")) {
                    view.serviceQq = info.getValue();
                }
                if (info.getKey().toUpperCase().equals("PHONE")) {
                    view.servicePhone = info.getValue();
                }
            }
        } else {
            // Without a Result field, nothing is shown.
            if (jsonObject != null && jsonObject.get("Result") != null) {
                ToastUtils.show(view.context, jsonObject.get("Result").getAsString());
            }
        }
    }
}
