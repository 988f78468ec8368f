/*
 * Animator listener that reports the button to its radioButtonListener, if one is set, when the
 * check animation ends. Other animator callbacks keep the adapter's empty defaults.
 */
package com.nd.cosplay.common.widget;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class CheckAnimationListener extends AnimatorListenerAdapter {
	final CustomRadioButton button;

	CheckAnimationListener(CustomRadioButton button) {
		super();
		this.button = button;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (button.radioButtonListener != null) {
			button.radioButtonListener.onCheckAnimationEnd(button);
		}
	}
}
