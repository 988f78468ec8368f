/*
 * Runs on the thread that created the payer. It turns the result string that PayRunnable posts as
 * message 1 into a PayResult and reports it to the listener: status 9000 as success, 8000 as
 * pending, and anything else as failure with the memo.
 */
package com.nd.cosplay.ui.goods.pay.alipay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

class PayHandler extends Handler {



    final AlipayPayer payer;
    PayHandler(AlipayPayer payer) {
        this.payer = payer;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other code are ignored.
        switch (msg.what) {
            case 1: {
                Log.d(AlipayPayer.TAG, "result:" + msg.obj);
                PayResult payResult = new PayResult((String) msg.obj);
                String resultStatus = payResult.resultStatus;
                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Log.d(AlipayPayer.TAG, "使用支付宝支付成功！");
                    // Without a listener, the outcome is only logged.
                    if (payer.getListener()!= null) {
                        payer.getListener().onPaySuccess();
                    }

                } else {
                    // 判断resultStatus 为非“9000”则代表可能支付失败
                    // “8000”代表支付结果还在等待确认
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Log.e(AlipayPayer.TAG, "支付结果确认中！");
                        if (payer.getListener()!= null) {
                            payer.getListener().onPayPending();
                        }
                    } else {
                        Log.e(AlipayPayer.TAG, "支付失败：" + payResult.memo);
                        if (payer.getListener()!= null) {
                            payer.getListener().onPayFailure(payResult.memo);
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }

}
