/*
 * A mask view that punches a filled rectangle into the mask held by CommonMaskView, then draws
 * maskBitmap over the view. The rectangle defaults to (0, 0, 100, 50). The optional outline is
 * drawn 8 pixels outside it, in a resource colour rather than divideColor.
 */
package com.nd.cosplay.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.nd.cosplay.R;

public class RectangleMaskView extends CommonMaskView {
	private Rect rect = new Rect(0, 0, 100, 50);

	public RectangleMaskView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RectangleMaskView(Context context) {
		super(context);
	}

	public Rect getRect() {
		return rect;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		paint.setXfermode(porterDuffMode);

		paint.setColor(innerColor);
		paint.setStrokeWidth(2);
		paint.setStyle(Paint.Style.FILL);
		// rect is in the view's local coordinates and is drawn onto the field canvas with
		// porterDuffMode.
		this.canvas.drawRect(rect, paint);

		canvas.drawBitmap(maskBitmap, 0, 0, null);

		if (isNeedDrawDivideLine) {
			// The outline uses a copy of the rect grown by 8 on each side, so the rect returned by
			// getRect stays the same.
			Rect lineRect = new Rect(rect);
			lineRect.inset(-8, -8);
			paint.setXfermode(null);
			paint.setPathEffect(pathEffect);
			paint.setColor(context.getResources().getColor(
					R.color.font_color_666));
			paint.setStrokeWidth(5);
			paint.setStyle(Paint.Style.STROKE);
			// Unlike the circle view, the outline goes to the field canvas, after maskBitmap has
			// already been drawn in this pass.
			this.canvas.drawRect(lineRect, paint);
		}
	}

	/**
	 * 设置直角矩形的内框矩形区域，局部匹配坐标系
	 */
	public void setRect(Rect rect) {
		// The Rect is kept by reference, so later changes the caller makes to it appear on the
		// next draw.
		this.rect = rect;
	}

}
