/*
 * Draws the text normally and then, when showNew is set, a red anti-aliased circle in the
 * top-right corner. Unlike setShowNew of the radio button variant, setIsShowNew only stores the
 * flag.
 */
package com.nd.cosplay.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view (a count or label) that can show a red "new" dot at its top right.
 */
public class NumTextView extends TextView {
	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean showNew = false;

	public NumTextView(Context context) {
		super(context);
		dotPaint.setColor(Color.RED);
	}

	public NumTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		dotPaint.setColor(Color.RED);
	}

	public NumTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		dotPaint.setColor(Color.RED);
	}

	/** Callers invalidate after this. */
	public void setIsShowNew(boolean showNew) {
		this.showNew = showNew;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (showNew) {
			// The radius is 4 dp, centred one radius in from the right and the top so the circle
			// touches both edges. At density 3 this is radius 12 at width minus 12, y 12.
			float radius = getResources().getDisplayMetrics().density * 4;
			canvas.drawCircle(getWidth() - radius, radius, radius, dotPaint);
		}
	}
}
