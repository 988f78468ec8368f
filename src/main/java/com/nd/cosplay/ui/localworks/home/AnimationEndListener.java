/*
 * Animation callback attached to the bottom bar's slide-in animation in setBottomBarVisible; its
 * end hook does nothing, so the animation simply plays out.
 */
package com.nd.cosplay.ui.localworks.home;

import android.view.animation.Animation;

import com.nd.cosplay.ui.common.AnimationListenerAdapter;

class AnimationEndListener extends AnimationListenerAdapter {

	final LocalCosWorksFragment fragment;

	AnimationEndListener(LocalCosWorksFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationEnd(Animation animation) {

	}
	
}
