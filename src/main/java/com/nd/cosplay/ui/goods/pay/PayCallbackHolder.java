/*
 * Holds one optional PayCallback for a payer; PayHandler checks it for null before each report.
 */
package com.nd.cosplay.ui.goods.pay;

/**
 *  收到 支付结果回调
 */
public abstract class PayCallbackHolder {

    private PayCallback listener;

    public PayCallback getListener() {
        return listener;
    }

    public void setListener(PayCallback listener) {
        this.listener = listener;
    }
}
