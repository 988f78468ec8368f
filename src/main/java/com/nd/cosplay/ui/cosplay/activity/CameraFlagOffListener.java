/*
 * Click listener that sets the camera activity's showHint flag to false and then calls
 * updateControls with true.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.view.View;

class CameraFlagOffListener implements View.OnClickListener {
    final CameraActivity activity;

    CameraFlagOffListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showHint = false;
        this.activity.updateControls(true);
    }
}
