/*
 * Animation listener that sets the list's overlay view to GONE when the animation ends, so it
 * stops taking layout space. Start and repeat events are ignored.
 */
package com.nd.cosplay.common.widget;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
	final ExtendedListView listView;

	HideAnimationListener(ExtendedListView listView) {
		this.listView = listView;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (listView.overlayView != null) {
			listView.overlayView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
