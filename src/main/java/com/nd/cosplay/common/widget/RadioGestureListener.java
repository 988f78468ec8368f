/*
 * Gesture listener for CustomRadioButton that acts only on a single tap, reporting the button to
 * its radioButtonListener when one is set.
 */
package com.nd.cosplay.common.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class RadioGestureListener implements GestureDetector.OnGestureListener {
	final CustomRadioButton button;

	RadioGestureListener(CustomRadioButton button) {
		this.button = button;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (e2.getAction() == MotionEvent.ACTION_MOVE) {
		}
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// Every callback returns false, so none of these gestures is reported as consumed by the
		// detector.
		if (button.radioButtonListener != null) {
			button.radioButtonListener.onSingleTap(button);
		}
		return false;
	}

}
