/*
 * Handles the server reply to a confirm-receipt request for the receiving view. A null body is
 * logged and shown as an error toast, and replies for other action ids are ignored. A nonzero
 * status goes to the shared response handler with a login callback that sends the request again.
 * Status zero tells the view the receipt is confirmed and shows a success toast.
 */
package com.nd.cosplay.ui.goods.widget;

import android.util.Log;

import com.google.gson.JsonObject;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.common.SocialUiUtils;

class ConfirmReceiveResponseHandler implements JsonResponseCallback {
    final GoodsOrderReceivingView view;

    ConfirmReceiveResponseHandler(GoodsOrderReceivingView view) {
        this.view = view;
    }

    @Override
    public void onResponse(short actionId, int statusCode, JsonObject response, Object extra) {
        if (response == null) {
            Log.e(view.TAG, "Response JsonObject is null." + "actionId:" + actionId + " statusCode:" + statusCode);
            ToastUtils.show(view.getContext(), "数据有误");
        } else {
            Log.d(view.TAG, "actionId:" + actionId + " statusCode:" + statusCode + " response:" + response.toString());
            // Only the reply whose action id matches the view's confirm-receipt request is
            // handled.
            if (actionId == view.getConfirmOrderReceiveActionId()) {
                if (statusCode != 0) {
                    SocialUiUtils.handleResponseWithCallback(
                            view.getContext(),
                            statusCode,
                            response,
                            new ConfirmReceiveRetryCallback(this));
                } else {
                    // A failure while updating the view is logged and swallowed, so the success
                    // toast is skipped.
                    try {
                        view.notifyReceiveConfirm();
                        ToastUtils.show(view.getContext(), "确认收货成功！");
                    } catch (Exception e) {
                        Log.e(view.TAG, "ActionId:" + view.getConfirmOrderReceiveActionId() + ", Exception:" + e.getMessage());
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
