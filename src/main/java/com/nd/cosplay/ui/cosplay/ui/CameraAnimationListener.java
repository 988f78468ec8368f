/*
 * When the camera layout's animation ends, hides its anchor view with GONE and marks it hidden;
 * start and repeat events are ignored.
 */
package com.nd.cosplay.ui.cosplay.ui;

import android.view.View;
import android.view.animation.Animation;

class CameraAnimationListener implements Animation.AnimationListener {
    final LayoutToCamera camera;

    CameraAnimationListener(LayoutToCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Nothing changes, including the hidden flag, when no anchor view is set.
        if (camera.anchorView != null) {
            camera.anchorView.setVisibility(View.GONE);
            camera.hidden = true;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
