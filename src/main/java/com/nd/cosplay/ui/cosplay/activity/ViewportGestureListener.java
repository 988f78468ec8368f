/*
 * Pans the default viewport and passes flings to the owning GestureHelper, reading and updating
 * that helper's touch state (pointerCount, downPoint, lastPoint, hasMoved). Flings and scrolls are
 * skipped while pointerCount is non-zero, which ViewportScaleListener sets during a pinch, and
 * every handler returns false.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.nd.cosplay.common.uiviewport.ViewportRegistry;

class ViewportGestureListener extends GestureDetector.SimpleOnGestureListener {

    final GestureHelper owner;

    ViewportGestureListener(GestureHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent downEvent, MotionEvent upEvent, float avrxV, float avryV) {
        if (owner.canHandleGesture() && owner.pointerCount == 0) {
            owner.handleFling(downEvent, upEvent, avrxV);
        }
        return false;
    }


    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float axrxV, float avryV) {
        if (owner.pointerCount != 0 || !owner.canHandleGesture()) {
            return false;
        }

        // Once the finger is more than touchSlop away from downPoint horizontally and the helper
        // accepts the swipe, widgets are hidden and image touches disabled; hasMoved limits this
        // to once.
        if (Math.abs(e2.getX() - owner.downPoint.x) > owner.touchSlop) {
            if (!owner.hasMoved && owner.isValidSwipeStart(e1.getX(), e2.getX(), e1.getY(), e2.getY(), axrxV)) {
                owner.fragment.getImageLoader().hideVisibleWidgets();
                owner.fragment.getImageLoader().setTouchable(false);
                owner.hasMoved = true;
            }
        }

        if (ViewportRegistry.getDefault() == null) {
            return false;
        }
        // Panning needs both events inside the canvas and the touch on the image. dx and dy are
        // measured from lastPoint and rounded by adding 0.5 before the int cast, so 2.6 gives 3.
        // Moves of 1 pixel or less are skipped, but lastPoint still updates.
        boolean canMove = owner.isInsideCanvas(e1) && owner.isInsideCanvas(e2) && owner.isTouchOnImage();
        if (canMove) {
            owner.setSuspended(true);
            float dx = owner.lastPoint.x - e2.getX();
            float dy = owner.lastPoint.y - e2.getY();
            if (Math.abs(dx) > 1 || Math.abs(dy) > 1) {
                owner.fragment.getImageLoader().hideVisibleWidgets();
                ViewportRegistry.getDefault().getViewport().panByPixels((int) (0.5f + dx), (int) (0.5f + dy));
            }
        }
        owner.lastPoint.x = e2.getX();
        owner.lastPoint.y = e2.getY();
        return false;
    }
}
