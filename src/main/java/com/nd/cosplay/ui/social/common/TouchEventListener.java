package com.nd.cosplay.ui.social.common;

import android.view.MotionEvent;
import android.view.View;

public interface TouchEventListener {
    /**
     * Receives touch events only; the event is never consumed here.
     */
    void onTouchEvent(View view, MotionEvent event);
}
