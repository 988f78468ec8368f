/*
 * Tracks a twist through the raw touch events a view passes in: a second finger down starts it if
 * the listener agrees, each move updates the current angle, and any finger up or a cancel ends it.
 */
package com.nd.cosplay.common.gesturedetectors;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Detects a two-finger twist: the angle of the line between the first two pointers, reported to
 * the listener as the change since the previous move event.
 */
public class RotateGestureDetector {
	private final SimpleRotateGestureListener listener;

	private boolean inProgress = false;
	private float prevAngle;
	private float currAngle;

	public RotateGestureDetector(Context context, SimpleRotateGestureListener listener) {
		this.listener = listener;
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_POINTER_DOWN:
			// The inProgress check means a third finger does not restart the gesture.
			if (!inProgress && event.getPointerCount() >= 2) {
				prevAngle = angleOf(event);
				currAngle = prevAngle;
				inProgress = listener.onRotateBegin(this);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (inProgress && event.getPointerCount() >= 2) {
				currAngle = angleOf(event);
				// The previous angle is kept until the listener consumes a step, so small steps add up.
				if (listener.onRotate(this)) {
					prevAngle = currAngle;
				}
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (inProgress) {
				inProgress = false;
				listener.onRotateEnd(this);
			}
			break;
		default:
			break;
		}
		// Always true, so the view keeps receiving the whole event stream.
		return true;
	}

	private static float angleOf(MotionEvent event) {
		double dx = event.getX(1) - event.getX(0);
		double dy = event.getY(1) - event.getY(0);
		// atan2 angle of the line from pointer 0 to pointer 1, in -180..180 screen degrees.
		return (float) Math.toDegrees(Math.atan2(dy, dx));
	}

	/**
	 * Degrees turned since the last consumed step, counter-clockwise on screen positive, in
	 * -180..180.
	 */
	public float getRotationDegreesDelta() {
		float delta = prevAngle - currAngle;
		// Wraps across the seam: prev 170 and curr -170 give 340, wrapped to -20.
		if (delta > 180f) {
			delta -= 360f;
		} else if (delta < -180f) {
			delta += 360f;
		}
		return delta;
	}
}
