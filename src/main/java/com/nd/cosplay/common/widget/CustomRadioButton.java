/*
 * Gives every constructor the same setup through init, which builds a GestureDetector with a
 * RadioGestureListener tied to this button. onTouchEvent passes each event to that detector only
 * while canSlide is true. The RadioButton's own press and check handling runs either way, so
 * turning sliding off never stops the button from being checked.
 */
package com.nd.cosplay.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RadioButton;

/**
 * Radio button of the editor's item strips (brushes, decorations, filters, make-up). Single taps
 * go to radioButtonListener through a gesture detector unless sliding is turned off.
 */
public class CustomRadioButton extends RadioButton {

	/**
	 * Tap and check-animation callbacks of a CustomRadioButton.
	 */
	public interface RadioButtonListener {
		void onSingleTap(CustomRadioButton button);

		void onCheckAnimationEnd(CustomRadioButton button);
	}

	/**
	 * Package-visible and null until assigned, so code in this package sets the listener directly.
	 */
	RadioButtonListener radioButtonListener = null;
	private GestureDetector gestureDetector;
	private boolean canSlide = true;

	public CustomRadioButton(Context context) {
		super(context);
		init(context);
	}

	public CustomRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CustomRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		gestureDetector = new GestureDetector(context, new RadioGestureListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (canSlide) {
			gestureDetector.onTouchEvent(event);
		}
		// Always returns the RadioButton's result, so the detector's answer never decides whether
		// the event is consumed.
		return super.onTouchEvent(event);
	}

	public void setCanSlide(boolean canSlide) {
		// Takes effect from the next touch event, so a gesture already under way stops reaching
		// the detector partway through.
		this.canSlide = canSlide;
	}

	/**
	 * Redraws the button after its item was updated.
	 */
	public void updateStub(int state) {
		invalidate();
	}
}
