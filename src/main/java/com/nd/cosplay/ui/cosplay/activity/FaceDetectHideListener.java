/*
 * Click listener that hides the confirm and retry containers and shows the dim overlay, the
 * reverse of what FaceDetectShowListener does.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.view.View;

class FaceDetectHideListener implements View.OnClickListener {
    final CameraShowFaceDetectActivity activity;

    FaceDetectHideListener(CameraShowFaceDetectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.confirmContainer.setVisibility(View.GONE);
        this.activity.retryContainer.setVisibility(View.GONE);
        this.activity.dimOverlay.setVisibility(View.VISIBLE);
    }
}
