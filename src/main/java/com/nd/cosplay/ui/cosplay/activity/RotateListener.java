/*
 * Feeds two-finger rotation into GestureController. A rotation begins only when the controller is
 * enabled, not locked and has rotation turned on, and it sets bit 4 of gestureMode. Each step
 * damps the detector's change and accumulates it in rotationDelta. The end of the gesture commits
 * the accumulated change to baseRotation and clears the bit.
 */
package com.nd.cosplay.ui.cosplay.activity;

import com.nd.cosplay.common.gesturedetectors.RotateGestureDetector;
import com.nd.cosplay.common.gesturedetectors.SimpleRotateGestureListener;

class RotateListener extends SimpleRotateGestureListener {
	final GestureController controller;

	RotateListener(final GestureController parent) {
		this.controller = parent;
	}

	@Override
	public boolean onRotate(final RotateGestureDetector detector) {
		if (!this.controller.isEnabled()) {
			return false;
		}

		if (this.controller.isLocked()) {
			return false;
		}

		if (!this.controller.isRotationEnabled()) {
			return false;
		}

		// Steps arriving without a successful onRotateBegin are ignored.
		if ((this.controller.gestureMode & 4) == 4) {
			final float delta = 0.8f;
			// Each detector change is scaled by 0.8, and steps that small after scaling (0.1
			// degree or less) are skipped. For example, a change of 5 degrees subtracts 4 from
			// rotationDelta.
			if (Math.abs(detector.getRotationDegreesDelta() * delta) > 0.1) {
				this.controller.rotationDelta -= detector.getRotationDegreesDelta() * delta;
				this.controller.applyRotation(this.controller.baseRotation + this.controller.rotationDelta);
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean onRotateBegin(final RotateGestureDetector detector) {
		if (!this.controller.isEnabled()) {
			return false;
		}

		if (this.controller.isLocked()) {
			return false;
		}

		if (!this.controller.isRotationEnabled()) {
			return false;
		}

		this.controller.gestureMode |= 4;

		return true;

	}

	@Override
	public void onRotateEnd(final RotateGestureDetector detector) {
		if (!this.controller.isEnabled()) {
			return;
		}

		if (this.controller.isLocked()) {
			return;
		}

		if (!this.controller.isRotationEnabled()) {
			return;
		}

		// The live change is folded into the base, and the & -5 clears only bit 4, so a pinch
		// still running keeps bit 2.
		this.controller.baseRotation += this.controller.rotationDelta;
		this.controller.rotationDelta = 0.0F;
		this.controller.gestureMode &= -5;
	}
}
