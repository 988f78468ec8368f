/*
 * Callbacks for the four touch phases of a brush stroke, each receiving the MotionEvent.
 */
package com.nd.cosplay.ui.common.brush;

import android.view.MotionEvent;

public interface BrushTouchListener {
    void onActionDown(MotionEvent event);
    void onActionUp(MotionEvent event);
    void onActionMove(MotionEvent event);
    void onActionCancel(MotionEvent event);
}
