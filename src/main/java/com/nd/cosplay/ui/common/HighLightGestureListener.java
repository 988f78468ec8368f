/*
 * Gesture callbacks for a HighLightRadioButton where only a single tap has an effect: it reports
 * the button as deselected to the button's radioButtonListener, when one is set. Every other
 * callback does nothing, and each boolean callback returns false, so no gesture is claimed as
 * handled.
 */
package com.nd.cosplay.ui.common;

import android.view.GestureDetector;
import android.view.MotionEvent;

class HighLightGestureListener implements GestureDetector.OnGestureListener {

    final HighLightRadioButton button;

    HighLightGestureListener(HighLightRadioButton button) {
        this.button = button;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {

        if (e2.getAction() == MotionEvent.ACTION_MOVE) {
        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (button.radioButtonListener != null) {
            button.radioButtonListener.onViewDeselected(button);
        }
        return false;
    }
}
