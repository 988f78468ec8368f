/*
 * Calls the Alipay SDK off the caller's thread and hands the result string back to the payer's
 * handler.
 */
package com.nd.cosplay.ui.goods.pay.alipay;

import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable {

    final AlipayPayer payer;
    final String payInfo;
    PayRunnable(AlipayPayer payer, String payInfo) {
        this.payer = payer;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(payer.getActivity());
        // 调用支付接口，获取支付结果
        Log.d(AlipayPayer.TAG, "PayInfo: " + this.payInfo);
        // pay returns only once it has the result, which is why it runs on this worker thread.
        String result = alipay.pay(this.payInfo);
        Message msg = new Message();
        // 1 is the only code that PayHandler acts on.
        msg.what = 1;
        msg.obj = result;
        this.payer.handler.sendMessage(msg);
    }
}
