/*
 * Turns a double tap on a ZoomImageView into an animated zoom about the tap point.
 */
package com.nd.cosplay.common.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
	final ZoomImageView zoomView;

	DoubleTapListener(ZoomImageView zoomView) {
		super();
		this.zoomView = zoomView;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		// Taps are ignored while a ZoomAnimator is running; the animator clears this flag when it
		// reaches its target.
		if (!zoomView.isAutoScaling) {
			float x = e.getX();
			float y = e.getY();
			// Cycles the scale: below mid goes to mid, from mid up to below max goes to max, and
			// anything else returns to min.
			if (zoomView.getScale() < zoomView.midScale) {
				zoomView.postDelayed(new ZoomAnimator(zoomView, zoomView.midScale, x, y), 16);
				zoomView.isAutoScaling = true;
			} else if (zoomView.getScale() >= zoomView.midScale && zoomView.getScale() < zoomView.maxScale) {
				zoomView.postDelayed(new ZoomAnimator(zoomView, zoomView.maxScale, x, y), 16);
				zoomView.isAutoScaling = true;
			} else {
				zoomView.postDelayed(new ZoomAnimator(zoomView, zoomView.minScale, x, y), 16);
				zoomView.isAutoScaling = true;
			}
		}
		return true;
	}
}
