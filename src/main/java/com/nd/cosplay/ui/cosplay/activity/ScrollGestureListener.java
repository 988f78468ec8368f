/*
 * Routes single-finger drags to GestureController.handleScroll. Both the first and current raw
 * screen points must be accepted by the controller's callback first. Drags are ignored while a
 * pinch or rotation is active, while rotation is turned off, and while more than one finger is
 * down. Each handler returns false.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
	final GestureController controller;

	ScrollGestureListener(final GestureController parent) {
		this.controller = parent;
	}

	@Override
	public void onLongPress(final MotionEvent motionevent) {
		if (!this.controller.isEnabled()) {
			return;
		}

		if (this.controller.isRotationEnabled()) {
		}
	}

	@Override
	public boolean onScroll(final MotionEvent motionevent, final MotionEvent motionevent1, final float f, final float f1) {
		if (!this.controller.isEnabled()) {
			return false;
		}
		// When the controller is locked, the drag is dropped but the method still returns false.
		if (!this.controller.isLocked()) {
			if ((this.controller.gestureMode & 2) == 2) {
				return false;
			}
			if ((this.controller.gestureMode & 4) == 4) {
				return false;
			}

			if (!this.controller.isRotationEnabled()) {
				return false;
			}

			// pointerCount comes from TouchListener, which runs on the same touch events.
			if (this.controller.pointerCount != 1) {
				return false;
			}

			final PointF pointf = new PointF(motionevent.getRawX(), motionevent.getRawY());
			// The callback is asked with raw screen coordinates, while handleScroll measures in
			// view coordinates.
			boolean status1 = this.controller.callback.onTouchAction(this.controller, MotionEvent.ACTION_MOVE,
					pointf);
			pointf.x = motionevent1.getRawX();
			pointf.y = motionevent1.getRawY();
			final boolean status2 = this.controller.callback.onTouchAction(this.controller, MotionEvent.ACTION_MOVE,
					pointf);
			// Both checks run before the result is tested, so the callback always sees both points
			// even if it rejects the first.
			if (!status1 || !status2) {
				return false;
			}
			this.controller.handleScroll(motionevent, motionevent1);
		}
		return false;
	}

	@Override
	public boolean onSingleTapUp(final MotionEvent motionevent) {
		if (!this.controller.isEnabled()) {
			return false;
		}
		return false;
	}
}
