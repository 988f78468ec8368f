/*
 * Handles the reply to an order-detail request from GoodsOrderDetailFragment. A null body, or one
 * that parses to no data, is reported through onDataLoadFailed. A reply with status 0 is parsed by
 * Gson into a ShoppingOrderResponse, and its data is handed to setOrderInfo. Any other status
 * reports the failure and passes the reply to SocialUiUtils with an OrderDetailRetryListener,
 * which can reload the order.
 */
package com.nd.cosplay.ui.goods.order;

import android.util.Log;

import com.google.gson.JsonObject;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.goods.config.ShoppingOrderResponse;
import com.nd.cosplay.ui.social.common.SocialUiUtils;

import java.lang.reflect.Type;

class OrderDetailResponseHandler implements JsonResponseCallback {
    final GoodsOrderDetailFragment fragment;

    OrderDetailResponseHandler(GoodsOrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(short actionId, int statusCode, JsonObject response, Object data) {
        if (response == null) {
            Log.e(GoodsOrderDetailFragment.TAG,"actionId:" + actionId + " statusCode:" + statusCode + "Response JsonObject is null.");
            fragment.onDataLoadFailed(statusCode, "服务端出错", data, true);
            return;
        }

        Log.d(GoodsOrderDetailFragment.TAG, "actionId:" + actionId + " statusCode:" + statusCode + " response:" + response.toString());

        // Replies for any other action id are only logged.
        if (actionId == fragment.getActionId()) {
            if (statusCode == 0) {
                try {
                    // The TypeToken subclass supplies the full target type for Gson to parse into.
                    Type type = new OrderDetailTypeToken(this).getType();
                    ShoppingOrderResponse res = (ShoppingOrderResponse) fragment.gson.fromJson(response, type);
                    if (res == null || res.getData() == null) {
                        fragment.onDataLoadFailed(statusCode, "解析错误", data, true);
                        return;
                    } else {
                        fragment.setOrderInfo(res.getData());
                    }
                } catch (Exception e) {
                    // A parse or setOrderInfo exception is only logged; no failure is reported to
                    // the fragment.
                    Log.e(GoodsOrderDetailFragment.TAG, "ActionId: " + actionId + ", Exception:" + e.getMessage());
                    e.printStackTrace();
                }
            } else {
                // The failure is reported before SocialUiUtils handles the reply, so the
                // fragment's failure state is already set if a retry follows.
                fragment.onDataLoadFailed(statusCode, null, data, false);
                SocialUiUtils.handleResponseWithCallback(fragment.getContext(), statusCode, response, new OrderDetailRetryListener(this));
            }
        }
    }
}
