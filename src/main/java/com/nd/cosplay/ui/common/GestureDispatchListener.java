/*
 * Fans out the callbacks of MultiGestureDetector's GestureDetector to every listener in the
 * owner's gestureListeners map, giving each listener its own MotionEvent copy. Every callback
 * returns false, so no event is ever marked consumed, and double taps themselves are not
 * forwarded. When the owner's interception is off, events inside a double-tap sequence are relayed
 * by hand as taps and scrolls.
 */
package com.nd.cosplay.ui.common;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureDispatchListener extends GestureDetector.SimpleOnGestureListener {
    final MultiGestureDetector owner;

    GestureDispatchListener(MultiGestureDetector owner) {
        this.owner = owner;
    }

    private MotionEvent lastDownEvent;

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        // 未启用拦截时，自行转发抬起和移动事件
        boolean isContainerStill = !owner.interceptEnabled;
        // The ACTION_DOWN seen here is the second tap's down; its copy is the origin for the later
        // MOVE offsets.
        if (isContainerStill) {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastDownEvent = MotionEvent.obtain(e);
                    break;
                case MotionEvent.ACTION_UP:
                    onSingleTapUp(e);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The detector's own onScroll reports the step since the previous event as
                    // previous minus current. This call instead passes the total offset from the
                    // recorded down, as current minus down.
                    float x = e.getRawX() - lastDownEvent.getRawX();
                    float y = e.getRawY() - lastDownEvent.getRawY();
                    onScroll(lastDownEvent, e, x, y);
                    break;
            }
        } 
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // HashMap iteration order is unspecified, so listeners are called in no fixed order.
        for (String key : owner.gestureListeners.keySet()) {
            GestureDetector.SimpleOnGestureListener listener = owner.gestureListeners
                    .get(key);
            listener.onFling(MotionEvent.obtain(e1), MotionEvent.obtain(e2),
                    velocityX, velocityY);
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        for (String key : owner.gestureListeners.keySet()) {
            GestureDetector.SimpleOnGestureListener listener = owner.gestureListeners
                    .get(key);
            listener.onLongPress(MotionEvent.obtain(e));
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        for (String key : owner.gestureListeners.keySet()) {
            GestureDetector.SimpleOnGestureListener listener = owner.gestureListeners
                    .get(key);
            listener.onScroll(MotionEvent.obtain(e1), MotionEvent.obtain(e2),
                    distanceX, distanceY);
        }
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        for (String key : owner.gestureListeners.keySet()) {
            GestureDetector.SimpleOnGestureListener listener = owner.gestureListeners
                    .get(key);
            listener.onSingleTapUp(MotionEvent.obtain(e));
        }
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }
}
