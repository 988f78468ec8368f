/*
 * Timer task that calls the activity's downloadDiyImages with its stored text on the Timer's
 * thread.
 */
package com.nd.cosplay.ui.goods;

import android.os.Looper;

import java.util.TimerTask;

class DelayedRefreshTask extends TimerTask {
    final GoodsTypeSelectActivity activity;
    final String text;

    DelayedRefreshTask(GoodsTypeSelectActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        // Gives the Timer thread a Looper, so a Handler or Toast created further down can work
        // there.
        Looper.prepare();
        this.activity.downloadDiyImages(this.text);
    }
}
