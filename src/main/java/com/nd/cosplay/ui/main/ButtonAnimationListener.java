/*
 * Listener for the floating button's shake animation that hides the button once the animation
 * ends; start and repeat are ignored. It reaches the button through the WizardStateListener that
 * created it.
 */
package com.nd.cosplay.ui.main;

import android.view.View;
import android.view.animation.Animation;

class ButtonAnimationListener implements Animation.AnimationListener {
	final WizardStateListener owner;

	ButtonAnimationListener(WizardStateListener owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.activity.floatingButton.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
