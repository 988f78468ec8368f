/*
 * Face-detection callback that records the detected index and picks a matching hint. It then frees
 * the previous face bitmap, closes the current wait dialog and hands the result to the activity.
 */
package com.nd.cosplay.ui.cosplay.activity;

import com.nd.cosplay.common.camera.util.FaceDetectUtil;
import com.nd.cosplay.common.utils.ImageUtil;
import com.nd.cosplay.ui.common.WaitDialog;

class FaceDetectedListener implements FaceDetectUtil.OnFaceDetectedListener {
    final ImageFolderGridActivity activity;

    FaceDetectedListener(ImageFolderGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFaceDetected(int index, String path) {
        this.activity.selectedIndex = index;
        boolean found = false;
        // Only indices 0 to 4 pick a hint, so 2 uses hints[2], while -1 or 5 leave faceHint
        // unchanged and report not found. The path argument is not passed on; currentFacePath is.
        if(this.activity.selectedIndex >= 0 && this.activity.selectedIndex <= 4) {
            this.activity.faceHint = this.activity.hints[this.activity.selectedIndex];
            found = true;
        }

        if(this.activity.faceBitmap != null) {
            ImageUtil.recycleBitmap(this.activity.faceBitmap);
        }

        WaitDialog.dismissCurrent();
        this.activity.onFaceSelected(found, this.activity.currentFacePath);
    }
}
