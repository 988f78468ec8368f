/*
 * Zooms a ZoomImageView toward a target scale by a fixed factor per frame about a focus point. It
 * reposts itself every 16 ms until it reaches or passes the target, then snaps exactly onto it and
 * clears isAutoScaling.
 */
package com.nd.cosplay.common.widget;

class ZoomAnimator implements Runnable {
	final ZoomImageView zoomView;
	private float targetScale;
	private float focusX;
	private float focusY;
	private float scaleStep;

	public ZoomAnimator(ZoomImageView zoomView, float targetScale, float focusX, float focusY) {
		this.zoomView = zoomView;
		this.targetScale = targetScale;
		this.focusX = focusX;
		this.focusY = focusY;
		// From 1.0 to 2.0 at 1.07 per step: 10 steps give about 1.97, the 11th overshoots to about
		// 2.10, and the snap multiplies by about 0.95.
		if (zoomView.getScale() < this.targetScale) {
			this.scaleStep = 1.07f;
		} else {
			this.scaleStep = 0.93f;
		}
	}

	@Override
	public void run() {
		zoomView.scaleMatrix.postScale(scaleStep, scaleStep, focusX, focusY);
		zoomView.checkBorderAndCenter();
		zoomView.setImageMatrix(zoomView.scaleMatrix);
		float currentScale = zoomView.getScale();
		if (scaleStep > 1.0f && currentScale < targetScale || scaleStep < 1.0f && targetScale < currentScale) {
			zoomView.postDelayed(this, 16);
		} else {
			// Snap exactly onto the target scale
			float scale = targetScale / currentScale;
			zoomView.scaleMatrix.postScale(scale, scale, focusX, focusY);
			zoomView.checkBorderAndCenter();
			zoomView.setImageMatrix(zoomView.scaleMatrix);
			zoomView.isAutoScaling = false;
		}
	}
}
