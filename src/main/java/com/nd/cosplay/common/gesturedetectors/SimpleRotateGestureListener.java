/*
 * Base listener the detector calls; by default every gesture is accepted but no step is consumed,
 * so the detector's previous angle stays at the start angle and the delta keeps growing.
 */
package com.nd.cosplay.common.gesturedetectors;

/**
 * Rotate gesture callbacks with empty defaults; subclasses override the ones they need.
 */
public class SimpleRotateGestureListener {

	/**
	 * Called for each move of a two-finger twist; true consumes the step.
	 */
	public boolean onRotate(RotateGestureDetector detector) {
		return false;
	}

	/**
	 * Called when a second finger goes down; false ignores the gesture until it ends.
	 */
	public boolean onRotateBegin(RotateGestureDetector detector) {
		return true;
	}

	/**
	 * Called when one of the two fingers goes up.
	 */
	public void onRotateEnd(RotateGestureDetector detector) {
	}
}
