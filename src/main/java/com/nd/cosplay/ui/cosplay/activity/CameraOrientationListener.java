/*
 * Orientation listener that records each known device orientation on the camera activity and
 * forwards the same value to the activity's camera module.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.content.Context;
import android.view.OrientationEventListener;

class CameraOrientationListener extends OrientationEventListener {
    final CameraActivity activity;

    public CameraOrientationListener(CameraActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, so unknown readings are neither
        // stored nor forwarded.
        if(orientation != -1) {
            this.activity.pendingFlag2 = orientation;
            this.activity.cameraModule.onOrientationChanged(orientation);
        }

    }
}
