/*
 * When the button's animation finishes, reports the button as selected to its radioButtonListener,
 * if one is set.
 */
package com.nd.cosplay.ui.common;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class HighLightAnimatorListener extends AnimatorListenerAdapter {
    final HighLightRadioButton button;

    HighLightAnimatorListener(HighLightRadioButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        if (button.radioButtonListener != null) {
            button.radioButtonListener.onViewSelected(button);
        }
    }
}
