/*
 * Runs when the settle action fires on the confirm-order screen. It checks that a pay mode is
 * chosen and, when isFirstLoad() holds, that the address view has a nonzero id. It then passes
 * both ids to the activity listener's onPaymentSubmit.
 */
package com.nd.cosplay.ui.goods.order;

import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.ui.goods.widget.OnSettleListener;

class ConfirmOrderSubmitListener implements OnSettleListener {
    final GoodsConfirmOrderFragment fragment;

    ConfirmOrderSubmitListener(GoodsConfirmOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSettle() {
        GoodsOrderAddressInfo info = fragment.payModeListView.getCurPayModeInfo();
        if (info == null) {
            ToastUtils.show(fragment.getContext(), "请选择一种支付方式！");
        } else {
            // With no activity listener, nothing happens and no toast is shown.
            if (fragment.getActivityListener() != null) {
                long addressId = 0;
                // When isFirstLoad() is false, addressId stays 0 and is sent as is.
                if (fragment.isFirstLoad()) {
                    addressId = fragment.addressView.getAddressId();
                    if (addressId == 0) {
                        ToastUtils.show(fragment.getContext(), "请填写收货信息！");
                        return;
                    }
                }
                fragment.getActivityListener().onPaymentSubmit(info.getId(), addressId);
            }
        }
    }
}
