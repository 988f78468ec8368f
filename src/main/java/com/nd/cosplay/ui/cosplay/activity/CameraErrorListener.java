/*
 * Handles camera open failures for a CameraActivity by showing an error message and finishing the
 * activity. A disabled camera uses cannot_connect_camera; a failed open and a failed reconnection
 * both use cannot_open_camera.
 */
package com.nd.cosplay.ui.cosplay.activity;

import com.nd.cosplay.R;
import com.nd.cosplay.common.camera.CameraManager;
import com.nd.cosplay.common.camera.util.CameraUtil;

class CameraErrorListener implements CameraManager.CameraOpenErrorCallback {
    final CameraActivity activity;

    CameraErrorListener(CameraActivity cam) {
        this.activity = cam;
    }

    /**
     * The cameraId arguments are not used; the same message is shown for any camera.
     */
    @Override
    public void onCameraDisabled(int cameraId) {
        CameraUtil.showErrorAndFinish(this.activity, R.string.cannot_connect_camera);
    }
    @Override
    public void onDeviceOpenFailure(int cameraId) {
        CameraUtil.showErrorAndFinish(this.activity, R.string.cannot_open_camera);
    }
    @Override
    public void onReconnectionFailure(CameraManager mgr) {
        CameraUtil.showErrorAndFinish(this.activity,
            R.string.cannot_open_camera);
    }
}
