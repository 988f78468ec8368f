package com.nd.cosplay.ui.cosplay.activity;

import android.graphics.PointF;

/**
 * Viewport callback for the cosplay fragment. On reset, and when a layout is selected, it
 * reapplies the current theme and calls setFitCenter on the camera helper. It lets a layout apply
 * only once the face data is complete.
 */
class CosplayFaceEventCallback implements ViewportCallback {
    final FragementCosplay cosplay;

    CosplayFaceEventCallback(FragementCosplay cosplay) {
        this.cosplay = cosplay;
    }

    @Override
    public void reset() {
        this.cosplay.setCurrentTheme(this.cosplay.currentTheme);
        if(this.cosplay.cameraHelper != null) {
            this.cosplay.cameraHelper.setFitCenter();
        }

    }

    @Override
    public void onLayoutApplied(int id, boolean selected, PointF point, float scale, int x, int y, int extra) {
        // Unselected layouts are ignored, and a selected one also makes the image loader send its
        // face message.
        if(selected) {
            this.cosplay.setCurrentTheme(this.cosplay.currentTheme);
            if(this.cosplay.cameraHelper != null) {
                this.cosplay.cameraHelper.setFitCenter();
            }

            if(this.cosplay.imageLoader != null) {
                this.cosplay.imageLoader.sendFaceMessage();
            }
        }

    }

    @Override
    public boolean canApply(int id, boolean selected) {
        // The result is true only when the data is unlocked and at least getFaceNum2() faces are
        // loaded. For example, 2 required with 1 loaded gives false.
        boolean unlocked = !CosplayDataManager.getInstance().isLocked();
        return unlocked?CosplayDataManager.getInstance().getFaceDataList2().size() >= CosplayDataManager.getInstance().getFaceNum2():false;
    }
}
