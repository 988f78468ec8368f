/*
 * Tracks raw touch events around gesture detection for GestureController. Before detection, it
 * counts fingers, records where a press starts, and moves the pan anchor to the remaining finger
 * when one of two fingers lifts. After detection, a final lift that followed real movement commits
 * the drag into panBase and reports ACTION_UP to the callback.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.nd.cosplay.ui.common.TouchEventListener;

class TouchListener implements TouchEventListener {
	final GestureController controller;

	TouchListener(final GestureController parent) {
		this.controller = parent;
	}

	/**
	 * The count restarts at 1 on the first finger and at 0 on the last lift, so any drift from
	 * lost events is cleared at each new touch.
	 */
	private void updatePointerCount(final MotionEvent motionevent) {
		if (MotionEvent.ACTION_DOWN == motionevent.getActionMasked()) {
			this.controller.pointerCount = 1;
		}
		if (MotionEvent.ACTION_UP == motionevent.getActionMasked()) {
			this.controller.pointerCount = 0;
		}
		if (MotionEvent.ACTION_POINTER_DOWN == motionevent.getActionMasked()) {
			this.controller.pointerCount++;
		}
		if (MotionEvent.ACTION_POINTER_UP == motionevent.getActionMasked()) {
			this.controller.pointerCount--;
		}
	}

	@Override
	public void onPreTouch(final MotionEvent motionevent) {
		if (!this.controller.isEnabled()) {
			return;
		}
		this.updatePointerCount(motionevent);

		// downPoint is stored in view coordinates, but the callback gets raw screen coordinates.
		if (MotionEvent.ACTION_DOWN == motionevent.getActionMasked()) {
			this.controller.downPoint.x = motionevent.getX();
			this.controller.downPoint.y = motionevent.getY();
			PointF pointf = new PointF(motionevent.getRawX(), motionevent.getRawY());
			if (this.controller.callback.onTouchAction(this.controller, MotionEvent.ACTION_DOWN, pointf)) {
				this.controller.handleTouch(motionevent);
			}
		} else if (MotionEvent.ACTION_POINTER_UP == motionevent.getActionMasked() && motionevent.getPointerCount() == 2) {
			if (motionevent.getActionIndex() == 0) {
				this.controller.downPoint.x = motionevent.getX(1);
				this.controller.downPoint.y = motionevent.getY(1);
			} else {
				this.controller.downPoint.x = motionevent.getX(0);
				this.controller.downPoint.y = motionevent.getY(0);
			}
			// The current drag is committed before downPoint moves, so the next offset from the
			// remaining finger starts at zero without the image jumping.
			this.controller.panBase.set(this.controller.panBase.x + this.controller.translation.x,
					this.controller.panBase.y + this.controller.translation.y);
			this.controller.translation.set(0.0F, 0.0F);
		}
	}

	@Override
	public void onPostTouch(final MotionEvent motionevent) {
		if (!this.controller.isEnabled()) {
			return;
		}

		// Taps and presses without pan, scale or rotation change skip the commit and the ACTION_UP
		// report.
		if (MotionEvent.ACTION_UP == motionevent.getActionMasked() && this.controller.isRotationEnabled()
				&& this.controller.moved) {
			this.controller.panBase.set(this.controller.panBase.x + this.controller.translation.x,
					this.controller.panBase.y + this.controller.translation.y);
			this.controller.translation.set(0.0F, 0.0F);
			PointF pointf = new PointF(motionevent.getRawX(), motionevent.getRawY());
			if (this.controller.callback.onTouchAction(this.controller, MotionEvent.ACTION_UP, pointf)) {
				// moved is cleared only when the callback accepts the lift; otherwise it stays
				// set.
				this.controller.endGesture();
			}
		}
	}
}
