/*
 * FloatControlView forwards every handle's events here. The return value of onControlTouch decides
 * whether the handle consumes the touch.
 */
package com.nd.cosplay.ui.common.decoration;

import android.view.MotionEvent;
import android.view.View;

/**
 * Clicks and touches on the handles of a FloatControlView. Each handle's tag is its CornerStyle
 * ordinal; the frame handle's parent carries the decoration tag.
 */
public interface ControlTouchListener {
    void onControlClick(View view);

    boolean onControlTouch(View view, MotionEvent event);
}
