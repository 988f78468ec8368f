/*
 * Resumes the confirm-order flow once the LoginCallback completes, for the pay type it was built
 * with. Only type 1 is supported, and the activity's current settle mode picks which submit step
 * runs.
 */
package com.nd.cosplay.ui.goods.order;

import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.session.LoginCallback;

class GoodsPayStatusCallback implements LoginCallback {

    final GoodsConfirmOrderActivity activity;
    final int payType;
    final long orderId;

    GoodsPayStatusCallback(GoodsConfirmOrderActivity activity, int payType, long orderId) {
        this.activity = activity;
        this.payType = payType;
        this.orderId = orderId;
    }

    @Override
    public void onComplete() {
        switch (payType) {
            case 1:
                // Modes 2 and 3 first store orderId in addressId and then submit; any other mode
                // calls confirmOrder. Pay types other than 1 only show a toast.
                switch (activity.getSettleMode()) { // 当前结单状态
                    case 2:
                        activity.addressId = orderId;
                        activity.submitOrder();
                        break;
                    case 3:
                        activity.addressId = orderId;
                        activity.submitOrderFree();
                        break;
                    default:
                        activity.confirmOrder();
                        break;
                }
                break;
            default:
                ToastUtils.showToast(activity.getContext(), "不支持的支付方式！");
                break;
        }
    }
}
