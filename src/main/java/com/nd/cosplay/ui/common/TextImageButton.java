/*
 * An ImageButton that draws one line of text, centred horizontally and vertically, over its image,
 * in white at a dimension-resource size by default.
 */
package com.nd.cosplay.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.nd.cosplay.R;

public class TextImageButton extends ImageButton {

	private String text = "";
	private int textColor = 0;
	private float textSize = 0;

	private Paint textPaint = new Paint();

	public TextImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initStyle();
	}

	private void initStyle() {
		textSize = getResources().getDimension(R.dimen.ssize28);
		textColor = getResources().getColor(R.color.white);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		int width = canvas.getWidth();
		int height = canvas.getHeight();
		// The size is capped at two fifths of the height in integer pixels, and the cap is written
		// back to textSize. A height of 48 gives 96/5 = 19, and the size stays at most 19 until
		// setTextSize changes it.
		textSize  = height*2/5 < textSize ? height*2/5 : textSize; 
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(textColor);
		textPaint.setTextSize(textSize);
		Paint.FontMetrics metrics = textPaint.getFontMetrics();
		float fontHeight = metrics.bottom - metrics.top;
		float margin = (height - fontHeight)/2.0f;
		// The baseline centres the font box: margin is half the leftover height. With height 100,
		// top -20 and bottom 5, fontHeight is 25, margin is 37.5 and baseY is 100 - 37.5 - 5 =
		// 57.5.
		float baseY = height - margin - metrics.bottom;
        canvas.drawText(text, width/2, baseY, textPaint);
	}

	public void setColor(final int textColor) {
		this.textColor = textColor;
	}

	public void setText(final String text) {
		this.text = text;
	}

	public void setTextSize(final float textSize) {
		this.textSize = textSize;
	}
}
