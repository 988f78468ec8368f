/*
 * Gesture callbacks that act on a shared CosGesturesHelper. Each one returns early unless
 * canEdit(), then reads the helper's editing state (currentIndex bits, mode, pendingFlag, busy) to
 * decide whether to call doMoving or callback.onFinish(). The scroll and tap handlers return false
 * on every path, so they never consume the gesture.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final CosGesturesHelper controller;

    GestureListener(CosGesturesHelper controller) {
        this.controller = controller;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (!controller.canEdit()) {
            return;
        }
        Log.d("COSPLAY", "***  onLongPress ***");
        if (controller.isEditing()) {
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!controller.canEdit()) {
            return false;
        }
        Log.d("COSPLAY", "***  onScroll ***");
        // Dragging needs bits 2 and 4 of currentIndex clear, an active edit, and exactly one
        // pointer down (mode 1, as counted by the touch dispatcher); for example, currentIndex 3
        // has bit 2 set and skips the drag.
        if ((controller.currentIndex & 2) != 2
                && (controller.currentIndex & 4) != 4
                && controller.isEditing()
                && controller.mode == 1) {
            boolean eventStartInView = controller.isTouchInView(e1.getRawX(), e1.getRawY());
            boolean eventEndInView = controller.isTouchInView(e2.getRawX(), e2.getRawY());
            // Both ends of the scroll must lie in the view, and pendingFlag must be clear, meaning
            // the touch did not start on a micro-adjustment button.
            if (eventStartInView && eventEndInView && !controller.pendingFlag) {
                controller.doMoving(e1, e2);
            }
        }
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (!controller.canEdit()) {
            return false;
        }
        Log.d("COSPLAY", "***  onSingleTapUp ***");
        controller.host.onLayoutChanged((int) e.getRawX(), (int) e.getRawY());
        if (controller.isTouchInView(e.getRawX(), e.getRawY())) {
            if (controller.getFragment().getMicroAdjustmentController().isTouchOnButton((int) e.getRawX(), (int) e.getRawY())) {

            } else {
                if (!controller.busy) {
                    if (controller.callback != null) {
                        Log.d("COSPLAY", "***  onEdittiingClick ***");
                        controller.callback.onFinish();
                    }
                }
            }
        }
        // Cleared on every tap, including taps outside the view, so a button press does not block
        // later drags.
        controller.pendingFlag = false;

        return false;
    }
}
