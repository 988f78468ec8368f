/*
 * A radio button that, while checked, draws a resource image stretched over its visible area on
 * top of its normal drawing. setDecorateImage only stores the resource id; each onDraw decodes the
 * image, draws it and recycles it.
 */
package com.nd.cosplay.ui.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class HightLightRadioTypeface extends RadioButton {
	
	final private Context context;
	
	private Rect visibleRect;

	private int decorateResId;

	public HightLightRadioTypeface(Context context) {
		super(context);
		this.context = context;
		init();
	}
	
	public HightLightRadioTypeface(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	
	public HightLightRadioTypeface(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	
	private void init() {
		visibleRect = new Rect();
	}

	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (super.isChecked()) {
			if (getLocalVisibleRect(visibleRect)) {
				Resources res = context.getResources();
				// The image is decoded again on every draw and recycled right after drawing, so no
				// bitmap is kept between frames; a null decode result skips drawing.
				Bitmap bitmap = BitmapFactory.decodeResource(res, decorateResId);
				if (bitmap != null) {
					Paint paint = new Paint();
					canvas.drawBitmap(bitmap, null, visibleRect, paint);
					bitmap.recycle();
				}
				
			}

		}
	}

	public void setDecorateImage(int decorateResId) {
		this.decorateResId = decorateResId;
	}
}
