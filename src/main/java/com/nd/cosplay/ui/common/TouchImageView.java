/*
 * An ImageView that enlarges its frame by a tenth of its size on every side when pressed and
 * shrinks back on up or cancel. onTouchEvent returns true for every event, so the view receives
 * the whole gesture.
 */
package com.nd.cosplay.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * ImageView that grows slightly while pressed and shrinks back when released.
 */
public class TouchImageView extends ImageView {
	/**
	 * The size at press time, so the release shrinks by the same amounts the press added.
	 */
	private int savedWidth;
	private int savedHeight;

	private int state = 0;
	private float stepRatio = .1f;
	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void adjustFrame(float stepRatio, int state) {
		if(state == MotionEvent.ACTION_DOWN){
			savedWidth  = getWidth();
			savedHeight = getHeight();
			// A 100x50 view grows by 10 and 5 on each side and becomes 120x60.
			setFrame(getLeft() - (int) (getWidth() * stepRatio),
					 getTop()  - (int) (getHeight() * stepRatio),
					 getRight() + (int) (getWidth() * stepRatio),
					 getBottom() + (int) (getHeight() * stepRatio));

		}else if(state == MotionEvent.ACTION_UP){

			// The amounts subtracted use the saved size, so a 120x60 frame returns to 100x50 when
			// the layout has not changed in between.
			setFrame(getLeft() + (int) (savedWidth * stepRatio),
					 getTop() + (int) (savedHeight * stepRatio),
					 getRight() - (int) (savedWidth * stepRatio),
					 getBottom() - (int) (savedHeight * stepRatio)
					);

		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);

		switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				adjustFrame(stepRatio, MotionEvent.ACTION_DOWN);
				break;
			case MotionEvent.ACTION_UP:
				adjustFrame(stepRatio, MotionEvent.ACTION_UP); break;

			case MotionEvent.ACTION_CANCEL:
				// A cancel shrinks the frame like an up, so an interrupted press does not leave
				// the view enlarged.
				adjustFrame(stepRatio, MotionEvent.ACTION_UP); break;
		}

		return true;
	}

}
