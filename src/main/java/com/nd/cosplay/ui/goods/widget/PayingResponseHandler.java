/*
 * Handles server replies to the paying view's two requests, cancel order and fetch pay info, which
 * are told apart by action id. A null body is logged and shown as an error toast. A nonzero status
 * is handed to the shared response handler with a login callback. On success, a cancel reply tells
 * the view the order is cancelled, while a pay-info reply is parsed and, when complete, stored on
 * the view before payment starts.
 */
package com.nd.cosplay.ui.goods.widget;

import android.util.Log;

import com.google.gson.JsonObject;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.goods.config.PayInfoResponse;
import com.nd.cosplay.ui.social.common.SocialUiUtils;

import java.lang.reflect.Type;

class PayingResponseHandler implements JsonResponseCallback {
    final GoodsOrderPayingView view;

    PayingResponseHandler(GoodsOrderPayingView view) {
        this.view = view;
    }

    @Override
    public void onResponse(short actionId, int statusCode, JsonObject response, Object extra) {
        if (response == null) {
            Log.e(view.TAG, "Response JsonObject is null." + "actionId:" + actionId + " statusCode:" + statusCode);
            ToastUtils.show(view.getContext(), "数据有误");
        } else {
            Log.d(view.TAG, "actionId:" + actionId + " statusCode:" + statusCode + " response:" + response.toString());
            if (actionId == view.getCancelOrderActionId()) {
                if (statusCode != 0) {
                    SocialUiUtils.handleResponseWithCallback(
                            view.getContext(),
                            statusCode,
                            response,
                            new PayRequestCallback(this));
                } else {
                    // A failure while updating the view is logged and swallowed, so the success
                    // toast is skipped.
                    try {
                        view.notifyOrderCancel();
                        ToastUtils.show(view.getContext(), "取消订单成功！");
                    } catch (Exception e) {
                        Log.e(view.TAG, "ActionId:" + view.getCancelOrderActionId() + ", Exception:" + e.getMessage());
                        e.printStackTrace();
                    }
                }
            } else if (actionId == view.getGetOrderPayInfoActionId()) {
                if (statusCode != 0) {
                    SocialUiUtils.handleResponseWithCallback(
                            view.getContext(),
                            statusCode,
                            response,
                            new CancelOrderCallback(this));
                } else {
                    try {
                        // The full reply object is parsed, not just its Data element; the pay info
                        // is then read through res.getData().
                        Type typeOfWithdrawList = new PayInfoTypeToken(this).getType();
                        PayInfoResponse res = view.gson.fromJson(response, typeOfWithdrawList);
                        // If any level is missing (the reply, its data or the pay info), the
                        // failure is reported through onLoadFailed and payment does not start.
                        if (res != null && res.getData() != null && res.getData().getPayInfo() != null) {
                            view.setPayInfo(res.getData().getPayInfo());
                            // The pay info is stored on the view before startPay is called.
                            view.startPay();
                        } else {
                            view.onLoadFailed(statusCode, "获取订单的支付信息失败，请稍后重试！", extra, true);
                        }
                    } catch (Exception e) {
                        Log.e(view.TAG, "ActionId:" + actionId + ", Exception:" + e.getMessage());
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
