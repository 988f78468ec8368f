/*
 * Loads the rotate_animation resource once per holder and returns that same Animation instance on
 * every getAnimation call, so views sharing one holder share its running state.
 */
package com.nd.cosplay.ui.social.common;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.nd.cosplay.R;

public class AnimationHolder {
    
    private final Animation animation;
    
    public AnimationHolder(Context context) {
        animation = AnimationUtils.loadAnimation(context, R.anim.rotate_animation);
    }
    
    public Animation getAnimation() {
        return animation;
    }

}
