/*
 * Starts one-off translate and alpha animations on a view. They change only how the view is drawn.
 * The view keeps its layout position and, with no fill-after set, snaps back when the animation
 * ends.
 */
package com.nd.cosplay.common.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;

/**
 *平移动画。。。
 *
 */
public class ViewAnimationUtils {
    /**
     * 平移动画
     */
    public static void translate(View view, float fromX, float toX,
                                 long duration, Animation.AnimationListener listener,Interpolator interpolator) {
        // Horizontal only, in absolute pixels relative to the view's current position; fromX 0 and
        // toX -100 slide it 100 pixels left.
        TranslateAnimation animation = new TranslateAnimation(fromX,
                toX, 0, 0);
        animation.setDuration(duration);
        if (listener != null) {
            animation.setAnimationListener(listener);
        }

        // A null interpolator leaves the animation's default accelerate-decelerate curve in place.
        if (interpolator != null) {
            animation.setInterpolator(interpolator);
        }

        view.startAnimation(animation);
    }

    /**
     * 竖直平移动画
     */
    public static void translateY(View view, float fromY, float toY,
                                  long duration, Animation.AnimationListener listener) {
        // Vertical counterpart of translate; no interpolator can be given, so the default curve
        // applies.
        TranslateAnimation animation = new TranslateAnimation(0, 0, fromY, toY);
        animation.setDuration(duration);
        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        view.startAnimation(animation);
    }

    /**
     * 透明度动画，参数未使用，始终从1.0到1.0
     */
    public static void fade(View view, float fromAlpha, float toAlpha,
                            long duration, Interpolator interpolator) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 1.0f);
        view.startAnimation(alphaAnimation);
    }
}
