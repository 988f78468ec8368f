/*
 * Pinch-scale handler that serves one of two targets, chosen by the constructor that built it.
 * With a GestureController, it checks the controller's enabled, lock and rotation flags. It then
 * damps each factor, lets the callback adjust it, and multiplies it into the live scale, which is
 * folded into baseScale at the end. With a CosGesturesHelper, it applies the same damping while a
 * face is being edited. It keeps a per-pinch factor in baseScale and commits it into zoomFactor at
 * the end. Exactly one of the two fields is non-null.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.util.Log;
import android.view.ScaleGestureDetector;

class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final GestureController controller;
	final CosGesturesHelper faceController;

	ScaleListener(final GestureController parent) {
		this.controller = parent;
		this.faceController = null;
	}

	ScaleListener(CosGesturesHelper controller) {
		this.controller = null;
		this.faceController = controller;
	}

	@Override
	public boolean onScale(final ScaleGestureDetector detector) {
		if (this.faceController != null) {
			return onFaceScale(detector);
		}
		if (!this.controller.isEnabled()) {
			return false;
		}
		if (this.controller.isLocked()) {
			return false;
		}

		// Pinch is gated on the same rotation flag that GestureController.cancelGesture turns back
		// on.
		if (!this.controller.isRotationEnabled()) {
			return false;
		}

		// Steps arriving without a successful onScaleBegin are ignored.
		if ((this.controller.gestureMode & 2) == 2) {
			float scale = detector.getScaleFactor();
			// The change from 1 is damped by 0.8; for example, a factor of 1.1 becomes 1.08, and
			// factors within 0.0001 of 1 are dropped.
			scale = 0.8f * (scale - 1.0f) + 1.0f;
			if (!(Math.abs(scale - 1.0f) <= 0.0001f)) {
				scale = this.controller.applyScale(scale);
				final GestureController gestureController = this.controller;
				gestureController.scale *= scale;
			}
		}
		// This returns false, so the detector does not treat the step as consumed and keeps
		// measuring from its earlier span.
		return false;
	}

	@Override
	public boolean onScaleBegin(final ScaleGestureDetector detector) {
		if (this.faceController != null) {
			return onFaceScaleBegin(detector);
		}
		if (!this.controller.isEnabled()) {
			return false;
		}

		if (this.controller.isLocked()) {
			return false;
		}

		if (!this.controller.isRotationEnabled()) {
			return false;
		}

		this.controller.gestureMode |= 2;
		// Each pinch starts its live factor at 1, so a pinch only scales relative to the committed
		// baseScale.
		this.controller.scale = 1.0f;
		return true;

	}

	@Override
	public void onScaleEnd(final ScaleGestureDetector detector) {
		if (this.faceController != null) {
			onFaceScaleEnd(detector);
			return;
		}
		if (!this.controller.isEnabled()) {
			return;
		}

		if (this.controller.isLocked()) {
			return;
		}

		if (!this.controller.isRotationEnabled()) {
			return;
		}

		// The & -3 clears only bit 2; for example, a live scale of 1.5 on a baseScale of 2 leaves
		// baseScale at 3.
		this.controller.gestureMode &= -3;
		this.controller.baseScale *= this.controller.scale;
		this.controller.scale = 1.0f;
	}

	private boolean onFaceScale(ScaleGestureDetector sgd) {
		// Face scaling is refused when the helper can't edit or has already saved.
		if (!faceController.canEdit() || faceController.isSaved()) {
			return false;
		}
		Log.d("COSPLAY", "***  onScale ***");
		if (!faceController.isEditing())
			return false;
		if ((faceController.currentIndex & 2) == 2) {
			Log.d("COSPLAY", "***  onScale***(" + String.valueOf(sgd.getScaleFactor()) + ")");
			float virtualScaleFactor = (((sgd.getScaleFactor() - 1.0f) *0.8f )+1.0f);
			if (Math.abs(virtualScaleFactor -1) <= 1e-4f)
				return false;
			// The helper clamps the damped factor before it is accumulated. The face is then
			// zoomed to zoomFactor times the pinch's running product.
			virtualScaleFactor = faceController.clampZoom(virtualScaleFactor);
			faceController.baseScale *= virtualScaleFactor;
			float finalScale = faceController.zoomFactor * faceController.baseScale;
			faceController.zoomFace(finalScale);
			float virtualZoom = faceController.selectedFace.layer.getFaceParam().getFaceEyeDist()
				    / faceController.selectedFace.themeLayer.getFaceParam().getFaceEyeDist();

		}
		return false;
	}

	private boolean onFaceScaleBegin(ScaleGestureDetector sgd) {
		if (!faceController.canEdit() || faceController.isSaved()) {
			return false;
		}
		Log.d("COSPLAY", "***  onScaleBegin ***");
		if (faceController.isEditing()) {
			faceController.currentIndex |= 2;
			// The running product starts at 1 for each pinch, so zoomFactor only changes when the
			// pinch ends.
			faceController.baseScale = 1.0f;
			return true;
		}
		return false;
	}

	private void onFaceScaleEnd(ScaleGestureDetector sgd) {
		if (!faceController.canEdit() || faceController.isSaved()) {
			return;
		}
		Log.d("COSPLAY", "***  onScaleEnd ***");
		if (faceController.isEditing()) {
			faceController.currentIndex &= ~2;
			// The pinch's product is committed into zoomFactor and reset, so the next pinch builds
			// on the committed zoom.
			faceController.zoomFactor = faceController.zoomFactor * faceController.baseScale;
			faceController.baseScale = 1.0f;
		}
	}
}
