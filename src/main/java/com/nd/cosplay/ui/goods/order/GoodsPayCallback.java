/*
 * Turns the payment outcome into the confirm-order screen's next step. Success and pending both
 * close it with true. Failure shows the reason, then either fetches the order again or closes the
 * screen with false.
 */
package com.nd.cosplay.ui.goods.order;

import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.ui.goods.pay.PayCallback;

class GoodsPayCallback implements PayCallback {

    final GoodsConfirmOrderActivity activity;

    GoodsPayCallback(GoodsConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaySuccess() {

        ToastUtils.showToast(activity.getContext(), "支付订单成功！");

        activity.finishWithResult(true);
    }

    @Override
    public void onPayFailure(String reason) {

        ToastUtils.showToast(activity.getContext(), "支付订单失败，" + reason);
        // With requestCode 0, the order is fetched again through the activity's own httpCallback
        // instead of the screen being closed.
        if (activity.requestCode == 0) {
            ApiClient.getInstance().getOrderInfo(activity.getOrderInfo().getAutoId(), null, activity.httpCallback);
        } else {

            activity.finishWithResult(false);
        }
    }

    @Override
    public void onPayPending() {

        ToastUtils.showToast(activity.getContext(), "支付确认中！");

        activity.finishWithResult(true);
    }
}
