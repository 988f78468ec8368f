/*
 * Click listener that passes each click, with the clicked view, on to the face-detect activity's
 * discardPhoto.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.view.View;

class FaceDetectClickListener implements View.OnClickListener {
    final CameraShowFaceDetectActivity activity;

    FaceDetectClickListener(CameraShowFaceDetectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.discardPhoto(view);
    }
}
