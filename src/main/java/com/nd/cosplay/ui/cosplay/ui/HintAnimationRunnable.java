/*
 * Posted by LayoutBottomCreate.startHintAnimation to load the touch-hint animation, show the hint
 * image and start the animation. It then attaches HintAnimationListener so the image is removed
 * when the animation ends.
 */
package com.nd.cosplay.ui.cosplay.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.nd.cosplay.R;

class HintAnimationRunnable implements Runnable {
    final LayoutBottomCreate owner;
    final Context context;

    HintAnimationRunnable(LayoutBottomCreate owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run() {
        // Requires owner.mHintImageView to be non-null; startHintAnimation creates it before
        // posting this runnable.
        owner.mHintAnimation = AnimationUtils.loadAnimation(context, R.anim.create_touch_back);
        owner.mHintImageView.setVisibility(View.VISIBLE); // 显示动画
        owner.mHintImageView.startAnimation(owner.mHintAnimation);
        owner.mHintAnimation.setAnimationListener(new HintAnimationListener(this));
    }
}
