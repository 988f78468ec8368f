/*
 * Clips the image view's normal drawing to a rounded rectangle that covers the whole view. The
 * path is rebuilt on every draw from the current size, so it follows any resize.
 */
package com.nd.cosplay.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view with rounded corners (an app icon tile).
 */
public class CustomRoundedImageView extends ImageView {
	private final Path clipPath = new Path();
	private final RectF bounds = new RectF();

	public CustomRoundedImageView(Context context) {
		super(context);
	}

	public CustomRoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Corner radius is a sixth of the shorter side.
		float radius = Math.min(getWidth(), getHeight()) / 6f;
		// Bounds start at 0 in view coordinates, so a 120 by 90 view is clipped to its full area
		// with 15-pixel corners.
		bounds.set(0, 0, getWidth(), getHeight());
		clipPath.reset();
		clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
		// The clip sits between save and restore, so it limits only the image and not anything the
		// canvas draws after this view.
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
