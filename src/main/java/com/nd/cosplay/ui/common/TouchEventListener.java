/*
 * Hooks that MultiGestureDetector calls before and after routing each touch event.
 */
package com.nd.cosplay.ui.common;

import android.view.MotionEvent;

public interface TouchEventListener {
    void onPreTouch(MotionEvent e);

    void onPostTouch(MotionEvent e);
}
