/*
 * Routes every JSON reply for GoodsConfirmOrderActivity by action id. Replies to the pay,
 * create-order and cancel request codes carry payment info. On status 0 that info is parsed with
 * the matching Gson type token, stored on the activity, and then startPay is called. A nonzero
 * status goes to SocialUiUtils with a LoginCallback that calls confirmOrder, submitOrder or
 * submitOrderFree respectively. The reply to the refund request code is read as order details,
 * which open GoodsOrderDetailActivity before this activity finishes; action 125 is only logged.
 */
package com.nd.cosplay.ui.goods.order;

import android.util.Log;

import com.google.gson.JsonObject;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.goods.config.PayInfoResponse;
import com.nd.cosplay.ui.goods.config.ShoppingOrderPayInfoResponse;
import com.nd.cosplay.ui.goods.config.ShoppingOrderResponse;
import com.nd.cosplay.ui.social.common.SocialUiUtils;

import java.lang.reflect.Type;

// 生成订单， 支付接口回调， 并统一进行后续处理
class GoodsOrderResponseCallback implements JsonResponseCallback {

    /**
     * Shared with the retry callbacks, which reach it through their outer field.
     */
    final GoodsConfirmOrderActivity activity;

    GoodsOrderResponseCallback(GoodsConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(short actionID, int statusCode, JsonObject response, Object rspData) {

        // A missing body is reported as a server error with a toast, whatever the action id.
        if (response == null) {
            Log.e(GoodsConfirmOrderActivity.TAG, "actionId:" + actionID + " statusCode:" + statusCode + "Response JsonObject is null.");
            activity.onLoadFailed(statusCode, "服务端出错", rspData, true);
            return;
        }
        Log.d(GoodsConfirmOrderActivity.TAG, "actionId:" + actionID + " statusCode:" + statusCode + " response:" + response.toString());

        if (actionID == activity.getPayRequestCode()) { // 调用支付接口
            if (statusCode != 0) {
                // Nonzero status: the handler gets OrderRetryCallback, whose onComplete calls
                // confirmOrder.
                SocialUiUtils.handleResponseWithCallback(activity.getContext(), statusCode, response,
                        new OrderRetryCallback(this));
            } else {
                try {
                    Type confirmOrderRsp = new ConfirmOrderResponseType(this).getType();
                    PayInfoResponse shoppingConfirmRes = GoodsConfirmOrderActivity.gson.fromJson(response,
                                            confirmOrderRsp);
                    // Each level is checked, so a reply without data or pay info becomes a failure
                    // toast instead of an exception.
                    if (shoppingConfirmRes != null && shoppingConfirmRes.getData() != null && shoppingConfirmRes.getData().getPayInfo() != null) { //返回成功
                        activity.setPayInfo(shoppingConfirmRes.getData().getPayInfo());

                        // Payment starts only after the pay info has been stored on the activity.
                        activity.startPay();
                    } else {

                        activity.onLoadFailed(statusCode, "获取订单的支付信息失败，请稍后重试！", rspData, true);
                    }
                } catch (Exception e) {
                    // Parse and handling errors are only logged; no toast is shown and the
                    // activity stays open.
                    Log.e(GoodsConfirmOrderActivity.TAG,
                            "ActionId:" + actionID + ", Exception:" + e.getMessage());
                    e.printStackTrace();
                }
            }
        } else if (actionID == activity.getCreateOrderRequestCode()) { // 生成订单（购物车结单）
            if (statusCode != 0) {
                // Nonzero status: retry through OrderPayRetryCallback, which calls submitOrder.
                SocialUiUtils.handleResponseWithCallback(activity.getContext(), statusCode, response,
                        new OrderPayRetryCallback(this));
            } else {
                try {
                    Type responseType = new PaymentResponseType(this).getType();
                    ShoppingOrderPayInfoResponse shoppingPayRes = GoodsConfirmOrderActivity.gson.fromJson(response,
                                            responseType);
                    if (shoppingPayRes != null && shoppingPayRes.getData() != null && shoppingPayRes.getData().getPayInfo() != null) { //返回成功
                        activity.setPayInfo(shoppingPayRes.getData().getPayInfo());
                        // The server's new order id is copied onto the activity's order before the
                        // settle mode is chosen from it.
                        activity.getOrderInfo().setAutoId(shoppingPayRes.getData().getShoppingOrderId());
                        GoodsConfirmOrderFragment fragment = (GoodsConfirmOrderFragment) activity.contentFragment;
                        if (fragment != null) {
                            // Example: id 0 selects mode 1, while any other id, such as 57,
                            // selects mode 2. The cancel-code branch below computes the same
                            // result with the test reversed.
                            fragment.setSettleMode(activity.getOrderInfo().getAutoId() != 0L ? 2 : 1);
                        }

                        activity.startPay();
                    } else {

                        activity.onLoadFailed(statusCode, "购物车结单失败，请稍后重试！", rspData, true);
                    }
                } catch (Exception e) {
                    Log.e(GoodsConfirmOrderActivity.TAG,
                            "ActionId:" + actionID + ", Exception:" + e.getMessage());
                    e.printStackTrace();
                }
            }
        } else if (actionID == activity.getCancelRequestCode()) { // 商品立即结单
            if (statusCode != 0) {
                // Nonzero status: retry through ProductOrderRetryCallback, which calls
                // submitOrderFree.
                SocialUiUtils.handleResponseWithCallback(activity.getContext(), statusCode, response,
                        new ProductOrderRetryCallback(this));
            } else {
                try {
                    Type productOrderRsp = new ProductOrderResponseType(this).getType();
                    ShoppingOrderPayInfoResponse productOrderRes = GoodsConfirmOrderActivity.gson.fromJson(response,
                                            productOrderRsp);
                    if (productOrderRes != null && productOrderRes.getData() != null && productOrderRes.getData().getPayInfo() != null) { //返回成功
                        activity.setPayInfo(productOrderRes.getData().getPayInfo());
                        activity.getOrderInfo().setAutoId(productOrderRes.getData().getShoppingOrderId());
                        GoodsConfirmOrderFragment fragment = (GoodsConfirmOrderFragment) activity.contentFragment;
                        if (fragment != null) {
                            fragment.setSettleMode(activity.getOrderInfo().getAutoId() == 0L ? 1 : 2);
                        }

                        activity.startPay();
                    } else {

                        activity.onLoadFailed(statusCode, "商品结单失败，请稍后重试！", rspData, true);
                    }
                } catch (Exception e) {
                    Log.e(GoodsConfirmOrderActivity.TAG,
                            "ActionId:" + actionID + ", Exception:" + e.getMessage());
                    e.printStackTrace();
                }
            }
        } else if (actionID == activity.getRefundRequestCode()) { // 获取订单详情
            // This branch has no status check; the reply is judged only by whether its data
            // parsed.
            try {
                Type orderDetailRsp = new OrderDetailResponseType(this).getType();
                ShoppingOrderResponse orderResponse = GoodsConfirmOrderActivity.gson.fromJson(response,
                                        orderDetailRsp);
                if (orderResponse != null && orderResponse.getData() != null) { //返回成功
                    // The detail screen is opened before finishWithResult(false) closes this
                    // activity.
                    GoodsOrderDetailActivity.startActivity(activity.getContext(), orderResponse.getData());

                    activity.finishWithResult(false);
                } else {

                    activity.onLoadFailed(statusCode, "获取订单详情失败，请稍后重试！", rspData, true);
                }
            } catch (Exception e) {
                Log.e(GoodsConfirmOrderActivity.TAG, "ActionId:" + actionID + ", Exception:" + e.getMessage());
                e.printStackTrace();
            }
        } else if (actionID == 125) { // 确认支付
            // The outcome is only logged and changes nothing else.
            if (statusCode != 0) {
                Log.d(GoodsConfirmOrderActivity.TAG, "确认支付失败");
            } else {
                Log.d(GoodsConfirmOrderActivity.TAG, "确认支付成功");
            }
        }
    }
}
