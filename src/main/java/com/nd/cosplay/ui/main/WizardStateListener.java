/*
 * Receives the category update check result. When it is true, it marks the floating button as
 * shown, makes it visible and shakes it, and ButtonAnimationListener hides the button again when
 * the shake ends.
 */
package com.nd.cosplay.ui.main;

import android.view.View;

import com.nd.cosplay.common.utils.ShakeAnimationUtils;
import com.nd.cosplay.ui.social.common.UpdateCallback;

class WizardStateListener implements UpdateCallback {
	final MainActivity activity;

	WizardStateListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckResult(boolean hasState) {
		if (hasState == true) {
			activity.floatingButtonShown = true;
			activity.floatingButton.setVisibility(View.VISIBLE);
			ShakeAnimationUtils.shake(activity.floatingButton, 800, 8, new ButtonAnimationListener(this));
		}
	}
}
