/*
 * Keeps the image's whole placement in scaleMatrix. fitImage rebuilds it when the drawable or the
 * view size changes, pinches post scales, drags post translations, and checkBorderAndCenter
 * corrects it before setImageMatrix shows it. Zoom is measured against baseScale, so 1 means
 * fitted. Touches go first to a GestureDetector with a DoubleTapListener, then to the scale
 * detector, then to the pan logic. minScale, midScale, maxScale and scaleMatrix are
 * package-visible for other classes here.
 */
package com.nd.cosplay.common.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Picture preview that fits its image to the view, zooms by pinch or double tap (min, mid, max
 * scale of the fitted size) and pans a zoomed image within its borders.
 */
public class ZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {
	float minScale = 1.0f;
	float midScale = 2.0f;
	float maxScale = 4.0f;
	final Matrix scaleMatrix = new Matrix();
	boolean isAutoScaling = false;

	/** Scale that fits the image to the view; getScale is relative to it. */
	private float baseScale = 1.0f;
	private final float[] matrixValues = new float[9];
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;
	/**
	 * Pointer centre at the previous event, used as the origin of the next pan step.
	 */
	private float lastX;
	private float lastY;
	/**
	 * Pointer count at the last origin reset; 0 after a gesture ends.
	 */
	private int lastPointerCount;

	public ZoomImageView(Context context) {
		this(context, null);
	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, this);
		gestureDetector = new GestureDetector(context, new DoubleTapListener(this));
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	/** Scales the image to fit inside the view and centres it. */
	private void fitImage() {
		Drawable d = getDrawable();
		// Skipped until there is a drawable with a known size and a laid-out view; the two callers
		// cover whichever comes last.
		if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
			return;
		}
		int dw = d.getIntrinsicWidth();
		int dh = d.getIntrinsicHeight();
		baseScale = Math.min((float) getWidth() / dw, (float) getHeight() / dh);
		scaleMatrix.reset();
		// The translation first centres the unscaled image, and the scale about the view centre
		// keeps it centred. A 2000 by 1000 image in a 1000 by 1000 view gets baseScale 0.5 and
		// shows 1000 by 500 at y 250.
		scaleMatrix.postTranslate((getWidth() - dw) / 2f, (getHeight() - dh) / 2f);
		scaleMatrix.postScale(baseScale, baseScale, getWidth() / 2f, getHeight() / 2f);
		setImageMatrix(scaleMatrix);
	}

	/** Current zoom, 1 for the fitted image. */
	public final float getScale() {
		scaleMatrix.getValues(matrixValues);
		// Reads only the x scale, because every scale posted here is uniform. For example, 1.0
		// over a baseScale of 0.5 gives zoom 2.
		return matrixValues[Matrix.MSCALE_X] / baseScale;
	}

	private RectF getMatrixRect() {
		// Returns a new rect on each call, empty when there is no drawable; mapRect turns the
		// image bounds into view coordinates.
		RectF rect = new RectF();
		Drawable d = getDrawable();
		if (d != null) {
			rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			scaleMatrix.mapRect(rect);
		}
		return rect;
	}

	/**
	 * Keeps the image against the view's edges when it is larger than the view, and centred on an
	 * axis where it is smaller.
	 */
	void checkBorderAndCenter() {
		RectF rect = getMatrixRect();
		float dx = 0, dy = 0;
		int width = getWidth();
		int height = getHeight();
		if (rect.width() >= width) {
			if (rect.left > 0) {
				dx = -rect.left;
			}
			if (rect.right < width) {
				dx = width - rect.right;
			}
		} else {
			// When the rect is narrower than the view, its centre moves to the view centre. A
			// 400-wide rect at left 50 in a 1000-wide view gets dx 500 - 450 + 200 = 250 and ends
			// at 300 to 700.
			dx = width / 2f - rect.right + rect.width() / 2f;
		}
		if (rect.height() >= height) {
			if (rect.top > 0) {
				dy = -rect.top;
			}
			if (rect.bottom < height) {
				dy = height - rect.bottom;
			}
		} else {
			dy = height / 2f - rect.bottom + rect.height() / 2f;
		}
		scaleMatrix.postTranslate(dx, dy);
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		if (getDrawable() == null) {
			// Without a drawable the matrix is left untouched.
			return true;
		}
		float scale = getScale();
		float factor = detector.getScaleFactor();
		// The factor is cut so the zoom stays within minScale..maxScale.
		if (scale * factor < minScale) {
			// Zoom 3.5 with factor 1.5 would reach 5.25, so the factor becomes 4 / 3.5 and the
			// zoom lands on 4.
			factor = minScale / scale;
		} else if (scale * factor > maxScale) {
			factor = maxScale / scale;
		}
		scaleMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
		// Border correction after each step stops scaling about the focus point from pulling the
		// image off an edge or off centre.
		checkBorderAndCenter();
		setImageMatrix(scaleMatrix);
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When the double-tap detector consumes an event, scaling and panning are skipped for it.
		if (gestureDetector.onTouchEvent(event)) {
			return true;
		}
		scaleDetector.onTouchEvent(event);

		// Drags pan by the movement of the pointers' centre; a change of pointer count restarts it.
		float x = 0, y = 0;
		int count = event.getPointerCount();
		for (int i = 0; i < count; i++) {
			x += event.getX(i);
			y += event.getY(i);
		}
		// Averaging all pointers makes a two-finger pinch pan by its midpoint.
		x /= count;
		y /= count;
		// A new pointer count resets the origin, so adding or lifting a finger does not make the
		// image jump by the shift of the centre.
		if (count != lastPointerCount) {
			lastX = x;
			lastY = y;
			lastPointerCount = count;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			RectF rect = getMatrixRect();
			// Panning happens only when the image is larger than the view on some axis, so a
			// fitted image stays still.
			if (rect.width() > getWidth() || rect.height() > getHeight()) {
				// A zoomed image takes the drag, so a pager around it does not turn the page.
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				scaleMatrix.postTranslate(x - lastX, y - lastY);
				checkBorderAndCenter();
				setImageMatrix(scaleMatrix);
			}
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Resetting the count makes the first event of the next gesture set a fresh origin.
			lastPointerCount = 0;
			break;
		default:
			break;
		}
		// Always true, so this view receives the whole gesture after its down.
		return true;
	}
}
