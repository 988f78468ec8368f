/*
 * Click listener whose action depends on the activity's btnType: 0 confirms the photo, and any
 * other value discards it.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.view.View;

class FaceDetectToggleListener implements View.OnClickListener {
    final CameraShowFaceDetectActivity activity;

    FaceDetectToggleListener(CameraShowFaceDetectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(this.activity.btnType != 0) {
            this.activity.discardPhoto(view);
        } else {
            this.activity.confirmPhoto(view);
        }

    }
}
