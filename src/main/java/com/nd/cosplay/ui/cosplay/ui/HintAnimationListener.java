/*
 * Tears down the touch hint once its animation finishes. The hint image is hidden, removed from
 * the owner's layout and its reference cleared, so the next startHintAnimation creates and places
 * a fresh one.
 */
package com.nd.cosplay.ui.cosplay.ui;

import android.view.View;
import android.view.animation.Animation;

class HintAnimationListener implements Animation.AnimationListener {
    final HintAnimationRunnable runnable;

    HintAnimationListener(HintAnimationRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only a hint that is still VISIBLE is removed. hideHintImage leaves the image VISIBLE at
        // zero alpha, so such a hint still matches this check.
        if (runnable.owner.mHintImageView != null && runnable.owner.mHintImageView.getVisibility() == View.VISIBLE) {
            runnable.owner.mHintImageView.setVisibility(View.GONE);
            runnable.owner.mHintImageView.clearAnimation();
            runnable.owner.mRelativeLayout.removeView(runnable.owner.mHintImageView);
            runnable.owner.mHintImageView = null;
        }
        if (animation != null) {
            animation.cancel();
        }
    }
}
