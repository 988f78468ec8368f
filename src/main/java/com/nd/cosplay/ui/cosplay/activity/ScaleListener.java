package com.nd.cosplay.ui.cosplay.activity;

import android.view.ScaleGestureDetector;

/**
 * Damps pinch input and accumulates it into the live scale.
 */
class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final GestureController controller;

	ScaleListener(final GestureController parent) {
		this.controller = parent;
	}

	@Override
	public boolean onScale(final ScaleGestureDetector detector) {
		if (!this.controller.isEnabled()) {
			return false;
		}
		if (this.controller.isLocked()) {
			return false;
		}

		if (!this.controller.isRotationEnabled()) {
			return false;
		}

		if ((this.controller.gestureMode & 2) == 2) {
			float scale = detector.getScaleFactor();
			// Cuts the change by 20%; e.g. factor 1.1 becomes 1.08 and 0.9 becomes 0.92.
			scale = 0.8f * (scale - 1.0f) + 1.0f;
			// Changes within 0.0001 of 1 are dropped to avoid noise.
			if (!(Math.abs(scale - 1.0f) <= 0.0001f)) {
				// The callback may clamp the factor; the returned value is what accumulates.
				scale = this.controller.applyScale(scale);
				final GestureController gestureController = this.controller;
				gestureController.scale *= scale;
			}
		}
		return false;
	}

	@Override
	public boolean onScaleBegin(final ScaleGestureDetector detector) {
		if (!this.controller.isEnabled()) {
			return false;
		}

		if (this.controller.isLocked()) {
			return false;
		}

		if (!this.controller.isRotationEnabled()) {
			return false;
		}

		// Sets bit 2 so scrolling stops during the pinch.
		this.controller.gestureMode |= 2;
		this.controller.scale = 1.0f;
		return true;

	}

	@Override
	public void onScaleEnd(final ScaleGestureDetector detector) {
		if (!this.controller.isEnabled()) {
			return;
		}

		if (this.controller.isLocked()) {
			return;
		}

		if (!this.controller.isRotationEnabled()) {
			return;
		}

		// -3 clears only bit 2; the live scale is then folded into the base.
		this.controller.gestureMode &= -3;
		this.controller.baseScale *= this.controller.scale;
		this.controller.scale = 1.0f;
	}
}
