/*
 * Touch listener for the edit helper whose pre-touch and post-touch hooks both ignore the event.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.view.MotionEvent;

import com.nd.cosplay.ui.common.TouchEventListener;

class TouchListenerAdapter2 implements TouchEventListener {
    final CosplayCreateEditHelper owner;

    TouchListenerAdapter2(CosplayCreateEditHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onPreTouch(MotionEvent event) {
    }

    @Override
    public void onPostTouch(MotionEvent event) {
    }
}
