/*
 * Handles the camera-switch button. The first click while showHint is set clears the flag and
 * calls applyCameraSwitch(true). Later clicks go to onSwitchCameraClicked, which requires
 * cameraModule to be a PhotoModule.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.view.View;

import com.nd.cosplay.common.camera.PhotoModule;

class CameraSwitchListener implements View.OnClickListener {

    final CameraActivity activity;

    CameraSwitchListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.showHint) {
            activity.showHint = false;
            activity.applyCameraSwitch(true);
        } else {
            ((PhotoModule) (activity.cameraModule)).onSwitchCameraClicked();
        }
    }

}
