/*
 * Passes touch events to the sub controller; it is given to the sub controller at setup and added
 * to the gestures handler under "CosplayBM" while kind 1 is selected.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.view.MotionEvent;

import com.nd.cosplay.ui.common.TouchEventListener;

class TouchListenerAdapter implements TouchEventListener {
    final CosplayBottomController owner;

    TouchListenerAdapter(CosplayBottomController controller) {
        owner = controller;
    }

    @Override
    public void onPreTouch(MotionEvent event) {
    }

    @Override
    public void onPostTouch(MotionEvent event) {
        // Reads subController at event time, so it follows the instance the owner holds then.
        owner.subController.handleTouch(event);
    }
}
