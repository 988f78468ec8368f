/*
 * Turns touch, scroll, pinch and rotate events for one named view into pan, scale and rotation
 * values. Each quantity is a committed base plus a live part for the gesture in progress. The
 * listener classes update the live parts, and at gesture end they fold each live part into its
 * base. The GestureCallback can clamp scale and pan, and it can refuse touches. attach registers
 * the listeners with the shared MultiGestureDetector under viewId, and detach removes them; events
 * only count while the controller is enabled.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.nd.cosplay.common.gesturedetectors.RotateGestureDetector;
import com.nd.cosplay.common.gesturedetectors.SimpleRotateGestureListener;
import com.nd.cosplay.ui.common.MultiGestureDetector;

public class GestureController {
	private Context context;

	private MultiGestureDetector host;

	private String viewId;

	/**
	 * Bit 2 is set while a pinch is running and bit 4 while a rotation is running;
	 * ScrollGestureListener ignores scrolls while either bit is set.
	 */
	int gestureMode;

	/**
	 * View-local point that pans are measured from. TouchListener moves it to the remaining finger
	 * when one of two fingers lifts, so the pan doesn't jump.
	 */
	PointF downPoint = new PointF();

	private boolean enabled;

	private boolean rotationEnabled = false;

	private boolean busy;

	/**
	 * Set by every pan, scale or rotation step. onPostTouch folds the pan and reports ACTION_UP
	 * only when this is set.
	 */
	boolean moved = false;

	private boolean pending = false;

	/**
	 * Committed pan, while translation holds the pan of the drag in progress; getPan returns their
	 * sum.
	 */
	PointF panBase;

	/**
	 * Committed scale times the live pinch factor; for example, a baseScale of 2 and a scale of
	 * 1.5 give 3.
	 */
	public float getScale() {
		return this.baseScale * this.scale;
	}

	float baseScale;

	float baseRotation;

	PointF translation = new PointF();

	float rotationDelta = 0;

	/**
	 * Live pinch factor. It is multiplied on each scale step and folded into baseScale when the
	 * pinch ends.
	 */
	float scale = 1f;

	/**
	 * Kept by TouchListener. Single-finger panning runs only when this is exactly 1.
	 */
	int pointerCount = 0;

	GestureCallback callback = null;

	private com.nd.cosplay.ui.common.TouchEventListener touchListener = new TouchListener(this);

	private GestureDetector.SimpleOnGestureListener gestureListener = new ScrollGestureListener(this);

	private ScaleGestureDetector.SimpleOnScaleGestureListener scaleListener = new ScaleListener(this);

	private RotateGestureDetector rotateDetector = null;

	private SimpleRotateGestureListener rotateListener = new RotateListener(this);

	/**
	 * The listeners are built as fields, but the detector only hears them after attach.
	 */
	public GestureController(final Context context, final MultiGestureDetector host, final GestureCallback callback,
			final String viewName) {
		this.panBase = new PointF();
		this.baseScale = 1.0f;
		this.baseRotation = 0.0f;
		this.context = context;
		this.host = host;
		this.callback = callback;
		this.viewId = viewName;
		this.reset();
	}

	/**
	 * A move of 1 pixel or less between the two events is ignored. Past that, the offset is taken
	 * from downPoint rather than e1; for example, downPoint (10,10) and a current point of (40,25)
	 * give an offset of (30,15). The callback turns that offset and panBase into the new
	 * translation.
	 */
	void handleScroll(MotionEvent e1, MotionEvent e2) {
		float offsetX = e2.getX() - e1.getX();
		float offsetY = e2.getY() - e1.getY();
		if ((offsetX * offsetX) + (offsetY * offsetY) > 1.0f) {
			offsetX = e2.getX() - this.downPoint.x;
			offsetY = e2.getY() - this.downPoint.y;

			if (Math.abs(offsetX) > 0.000001f || Math.abs(offsetY) > 0.000001f) {
				final PointF pan = this.callback.adjustPan(this, this.panBase, new PointF(offsetX, offsetY));

				this.translation.x = pan.x;
				this.translation.y = pan.y;

				this.moved = true;
			}
		}
	}

	/**
	 * Turns the rotation flag back on; pinch and scroll handling check the same flag.
	 */
	private void handleUp(final MotionEvent e) {
		this.setRotationEnabled(true);
	}

	/**
	 * Marks the gesture as moved and returns the factor the callback allows, which ScaleListener
	 * multiplies into scale.
	 */
	final float applyScale(float offsetX) {
		this.moved = true;
		return this.callback.adjustScale(this, offsetX);
	}

	/**
	 * Also clears gestureMode, so a stale pinch or rotate bit can't keep blocking scroll.
	 */
	private void resetState() {
		this.panBase.set(0.0f, 0.0f);
		this.baseScale = 1.0f;
		this.baseRotation = 0f;
		this.translation.set(0.0f, 0.0f);
		this.scale = 1.0f;
		this.rotationDelta = 0f;
		this.moved = false;
		this.pending = false;
		this.gestureMode = 0;
	}

	final boolean isEnabled() {
		return this.enabled;
	}

	final void endGesture() {
		this.clearMoved();
	}

	public void setBaseScale(final float baseScale) {
		this.baseScale = baseScale;
	}

	public void setPanBase(final PointF pointF) {
		this.panBase.x = pointF.x;
		this.panBase.y = pointF.y;
	}

	/**
	 * TouchListener calls this on ACTION_DOWN once the callback accepts the point; each new press
	 * cancels long-press on the host.
	 */
	public void handleTouch(final MotionEvent event) {
		if (this.isEnabled()) {
			this.cancelGesture();
		}
	}

	public void setEnabled(final boolean value) {
		this.enabled = value;
	}

	/**
	 * Pan is the committed base plus the current drag, returned as a new point.
	 */
	public PointF getPan() {
		return new PointF(this.panBase.x + this.translation.x, this.panBase.y + this.translation.y);
	}

	public void setBaseRotation(final float baseRotation) {
		this.baseRotation = baseRotation;
	}

	public void setRotationEnabled(final boolean rotationEnabled) {
		this.rotationEnabled = rotationEnabled;
	}

	public float getRotation() {
		return this.baseRotation + this.rotationDelta;
	}

	/**
	 * RotateListener passes the whole current angle here (baseRotation plus rotationDelta), not
	 * one step's change.
	 */
	public void applyRotation(final float delta) {
		this.moved = true;
		this.callback.onRotation(this, delta);
	}

	public boolean isLocked() {
		return this.busy;
	}

	/**
	 * The rotate detector is built on the first attach and then reused. The reset runs before
	 * enabling, so a new session starts from scale 1, no pan and no rotation.
	 */
	public void attach() {
		this.host.addGestureListener(this.viewId, this.gestureListener);
		this.host.addScaleListener(this.viewId, this.scaleListener);
		if (this.rotateDetector == null) {
			this.rotateDetector = new RotateGestureDetector(this.context, this.rotateListener);
		}

		this.host.addRotateDetector(this.viewId, this.rotateDetector);
		this.host.addTouchListener(this.viewId, this.touchListener);
		this.reset();
		this.setEnabled(true);
	}

	/**
	 * Disabling makes any listener calls still in flight return early.
	 */
	public void detach() {
		this.host.removeGestureListener(this.viewId);
		this.host.removeScaleListener(this.viewId);
		this.host.removeTouchListener(this.viewId);
		this.host.removeRotateDetector(this.viewId);
		this.setEnabled(false);
	}

	/**
	 * Does nothing and returns false when the controller is disabled.
	 */
	public boolean cancelGesture() {
		if (this.isEnabled()) {
			this.host.setLongpressEnabled(false);
			this.handleUp(null);
			return true;
		}
		return false;
	}

	public void reset() {
		resetState();
	}

	public void clearMoved() {
		this.moved = false;
		this.pending = false;
	}

	public boolean isRotationEnabled() {
		return this.rotationEnabled;
	}

}
