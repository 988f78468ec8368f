/*
 * Click listener that hides the dim overlay and shows the confirm and retry containers again,
 * undoing FaceDetectHideListener's changes.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.view.View;

class FaceDetectShowListener implements View.OnClickListener {
    final CameraShowFaceDetectActivity activity;

    FaceDetectShowListener(CameraShowFaceDetectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.dimOverlay.setVisibility(View.GONE);
        this.activity.confirmContainer.setVisibility(View.VISIBLE);
        this.activity.retryContainer.setVisibility(View.VISIBLE);
    }
}
