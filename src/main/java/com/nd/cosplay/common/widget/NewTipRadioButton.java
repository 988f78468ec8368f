/*
 * Draws the normal radio button and then, when showNew is set, an anti-aliased red circle on top.
 * setShowNew invalidates, so the dot appears or disappears at the next draw.
 */
package com.nd.cosplay.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * Tab radio button that can show a red dot at its top right for news.
 */
public class NewTipRadioButton extends RadioButton {
	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean showNew = false;

	public NewTipRadioButton(Context context) {
		super(context);
		dotPaint.setColor(Color.RED);
	}

	public NewTipRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		dotPaint.setColor(Color.RED);
	}

	public NewTipRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		dotPaint.setColor(Color.RED);
	}

	public void setShowNew(boolean showNew) {
		this.showNew = showNew;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (showNew) {
			// The radius is 4 dp, and the centre sits 3 radii from the right and 2 from the top.
			// At density 2 this is a radius-8 circle at width minus 24, y 16.
			float radius = getResources().getDisplayMetrics().density * 4;
			canvas.drawCircle(getWidth() - radius * 3, radius * 2, radius, dotPaint);
		}
	}
}
