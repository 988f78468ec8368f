/*
 * Shakes a view vertically by 10 pixels and back as a drawing-only animation, leaving the view's
 * layout position unchanged.
 */
package com.nd.cosplay.common.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 震动的动画工具。。。
 *
 */
public class ShakeAnimationUtils {
    public static void shake(View view, long duration, int repeatCount,
                             Animation.AnimationListener listener) {
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, 10);
        animation.setDuration(duration);
        animation.setRepeatCount(repeatCount);
        // REVERSE flips direction on each repetition, so repeatCount 3 plays down, up, down, up,
        // each taking duration milliseconds.
        animation.setRepeatMode(Animation.REVERSE);
        animation.setAnimationListener(listener);

        view.startAnimation(animation);
    }
}
