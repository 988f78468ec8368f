/*
 * Receives a payment outcome: success, failure with a message, or pending.
 */
package com.nd.cosplay.ui.goods.pay;

/**
 * 收到 支付结果回调
 */
public interface PayCallback {

    public void onPaySuccess();

    public void onPayFailure(String errorMsg);

    public void onPayPending();

}
