/*
 * Builds one endless spinner per instance: a full turn about the view's own center every 1200 ms
 * at constant speed, starting again from 0 degrees on each cycle. getAnimation returns that same
 * instance every time, and all instances share one linear interpolator.
 */
package com.nd.cosplay.ui.social.common;

import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class LoadingAnimation {
    
    static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    
    private final Animation rotateAnimation;
    
    public LoadingAnimation(){
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, 
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(LINEAR_INTERPOLATOR);
        rotateAnimation.setDuration(1200);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
    }
    
    public Animation getAnimation(){
        return rotateAnimation;
    }
}
