/*
 * Runs an Alipay payment on a new thread through PayRunnable, and the result comes back through
 * the handler to PayHandler and then to the listener.
 */
package com.nd.cosplay.ui.goods.pay.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.nd.cosplay.ui.goods.pay.PayCallbackHolder;

/**
 *  启动 支付宝支付.
 */
public class AlipayPayer extends PayCallbackHolder {

    static final String TAG = AlipayPayer.class.getSimpleName();


    /**
     * The handler binds to the Looper of the constructing thread, so the payer must be created on
     * a thread that has one.
     */
    Handler handler = new PayHandler(this);

    private Activity activity;

    private Context context;

    public AlipayPayer(Activity activity) {
        this.activity = activity;
        this.context = activity;
    }

    public boolean startPay(String payInfo) {
        Runnable payRunnable = new PayRunnable(this ,payInfo);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
        // Returns before the payment finishes; the outcome arrives only through the listener.
        return false;
    }

    public Activity getActivity() {
        return activity;
    }
}
