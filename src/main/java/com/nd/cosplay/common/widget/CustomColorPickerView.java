/*
 * The same stop list drives the drawn gradient, rebuilt in onSizeChanged, and colorAt, which
 * interpolates RGB linearly between evenly spaced stops to turn a position into a colour. Touches
 * move the mark and notify the listener; setColor goes the other way, searching the bar for a
 * pixel whose computed colour equals the given one.
 */
package com.nd.cosplay.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal colour bar: black, the hues from red round to red, then white. Touching or dragging
 * along it picks the colour under the finger and reports it to the listener.
 */
public class CustomColorPickerView extends View {
	/**
	 * Nine stops spread evenly, so each gap covers one eighth of the width.
	 */
	private static final int[] COLORS = new int[] { Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
			Color.BLUE, Color.MAGENTA, Color.RED, Color.WHITE };

	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private PositionChangedListener listener;
	private int color = Color.BLACK;
	/**
	 * -1 hides the mark.
	 */
	private float markX = 0;

	public CustomColorPickerView(Context context) {
		super(context);
		markPaint.setStyle(Paint.Style.STROKE);
		markPaint.setStrokeWidth(3);
		markPaint.setColor(Color.WHITE);
	}

	public void setOnColorChangedListener(PositionChangedListener listener) {
		this.listener = listener;
	}

	/** Shows color as the picked one; the mark moves to where the bar has it, if anywhere. */
	public void setColor(int color) {
		this.color = color;
		// Before layout the width is 0, so nothing is found and the mark hides; onSizeChanged
		// calls setColor again once the width is known. Only an exact match places the mark.
		markX = -1;
		for (int x = 0; x < getWidth(); x++) {
			if (colorAt(x) == color) {
				markX = x;
				break;
			}
		}
		invalidate();
	}

	/** Colour of the bar at x, interpolated between its neighbouring stops. */
	private int colorAt(float x) {
		if (getWidth() <= 1) {
			return COLORS[0];
		}
		// Example: width 801 and x 150 give p = 150 / 800 × 8 = 1.5, halfway between red and
		// yellow, so the result is rgb(255, 128, 0).
		float p = Math.max(0, Math.min(1, x / (getWidth() - 1))) * (COLORS.length - 1);
		int i = (int) p;
		if (i >= COLORS.length - 1) {
			// The right end, p = 8, has no next stop and returns white.
			return COLORS[COLORS.length - 1];
		}
		float f = p - i;
		int c0 = COLORS[i], c1 = COLORS[i + 1];
		return Color.rgb(Math.round(Color.red(c0) + (Color.red(c1) - Color.red(c0)) * f),
				Math.round(Color.green(c0) + (Color.green(c1) - Color.green(c0)) * f),
				Math.round(Color.blue(c0) + (Color.blue(c1) - Color.blue(c0)) * f));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// With null positions, LinearGradient spreads the stops evenly, which matches the spacing
		// colorAt assumes.
		barPaint.setShader(new LinearGradient(0, 0, w, 0, COLORS, null, Shader.TileMode.CLAMP));
		setColor(color);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawRect(0, 0, getWidth(), getHeight(), barPaint);
		if (markX >= 0) {
			// A 6-pixel-wide white outline centred on markX, inset one pixel at the top and
			// bottom.
			canvas.drawRect(markX - 3, 1, markX + 3, getHeight() - 1, markPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			// Clamped so that dragging past either end picks the end colour.
			markX = Math.max(0, Math.min(getWidth() - 1, event.getX()));
			color = colorAt(markX);
			invalidate();
			if (listener != null) {
				listener.onPositionChanged(color);
			}
			// Returning true keeps the gesture's later events coming to this view.
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
