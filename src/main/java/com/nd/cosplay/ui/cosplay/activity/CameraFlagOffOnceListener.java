/*
 * Click listener that, on each click, clears the camera activity's showHint flag and then
 * refreshes its controls with updateControls(true).
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.view.View;

class CameraFlagOffOnceListener implements View.OnClickListener {
    final CameraActivity activity;

    CameraFlagOffOnceListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showHint = false;
        this.activity.updateControls(true);
    }
}
