/*
 * Click listener that toggles the camera flash: mode 0 switches to 2, and any other mode switches
 * back to 0.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.view.View;

import com.nd.cosplay.common.camera.PhotoModule;

class FlashToggleListener implements View.OnClickListener {
    final CameraActivity activity;

    FlashToggleListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // cameraModule must be a PhotoModule here, or the cast throws.
        if(((PhotoModule)this.activity.cameraModule).getFlashMode() == 0) {
            this.activity.setFlashMode(2);
        } else {
            this.activity.setFlashMode(0);
        }

    }
}
