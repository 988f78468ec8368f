/*
 * A mask view that punches a filled circle into the mask held by CommonMaskView, then draws
 * maskBitmap over the view. When isNeedDrawDivideLine is set, it also outlines the circle on the
 * view canvas. The circle defaults to centre (350, 400) and radius 250 until setCenter or
 * setRadius is called.
 */
package com.nd.cosplay.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;

public class OuterCircleMaskView extends CommonMaskView {
	private float radius = 250f;
	private Rect rect;
	private PointF center = new PointF(350, 400);

	public OuterCircleMaskView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OuterCircleMaskView(Context context) {
		super(context);
	}

	/**
	 * rect is only stored and returned; onDraw never reads it.
	 */
	public Rect getRect() {
		return rect;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The filled circle goes to the field canvas with porterDuffMode before maskBitmap is
		// drawn onto the view canvas.
		paint.setXfermode(porterDuffMode);

		paint.setColor(innerColor);
		paint.setStrokeWidth(2);
		paint.setStyle(Paint.Style.FILL);
		this.canvas.drawCircle(center.x, center.y, radius, paint);

		canvas.drawBitmap(maskBitmap, 0, 0, null);

		if (isNeedDrawDivideLine) {

			// The outline clears the transfer mode and draws on the view canvas, not the mask, so
			// it lies on top of the drawn mask.
			paint.setXfermode(null);
			paint.setPathEffect(pathEffect);
			paint.setColor(divideColor);
			paint.setStrokeWidth(5);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawCircle(center.x, center.y, radius, paint);
		}
	}

	public void setCenter(PointF centerPoint) {
		this.center = centerPoint;
	}
	/**
	 * 设置半径
	 */
	public void setRadius(float radius) {
		this.radius = radius;
	}

	public void setRect(Rect rect) {
		this.rect = rect;
	}

}
