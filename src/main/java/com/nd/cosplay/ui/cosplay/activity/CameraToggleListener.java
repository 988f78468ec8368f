/*
 * Click listener that flips the camera activity's showHint flag on each click and then refreshes
 * its controls with updateControls(false).
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.view.View;

class CameraToggleListener implements View.OnClickListener {
    final CameraActivity activity;

    CameraToggleListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showHint = !this.activity.showHint;
        this.activity.updateControls(false);
    }
}
