/*
 * Timer task that runs downloadDiyImages on the Timer's own background thread, using the text
 * given at construction.
 */
package com.nd.cosplay.ui.goods;

import android.os.Looper;

import java.util.TimerTask;

class DelayedToastTask extends TimerTask {
    final GoodsTypeSelectActivity activity;
    final String text;

    DelayedToastTask(GoodsTypeSelectActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        // Prepares a Looper so Looper-bound objects such as Toasts can be created on this thread.
        Looper.prepare();
        this.activity.downloadDiyImages(this.text);
    }
}
