package com.nd.cosplay.ui.cosplay.activity;

import android.util.Log;
import android.view.ScaleGestureDetector;

class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final CosGesturesHelper controller;

    ScaleListener(CosGesturesHelper controller) {
        this.controller = controller;
    }

    @Override
    public boolean onScale(ScaleGestureDetector sgd) {
        if (!controller.canEdit() || controller.isSaved()) {
            return false;
        }
        Log.d("COSPLAY", "***  onScale ***");
        // Scaling also requires editing; the isSaved check above already rejects saved state.
        if (!controller.isEditing())
            return false;
        if ((controller.currentIndex & 2) == 2) {
            Log.d("COSPLAY", "***  onScale***(" + String.valueOf(sgd.getScaleFactor()) + ")");
            // Damps the pinch by keeping only 80% of the change. A raw factor of 1.10 becomes
            // 1.08, and 0.90 becomes 0.92.
            float virtualScaleFactor = (((sgd.getScaleFactor() - 1.0f) *0.8f )+1.0f);
            // Factors within 1e-4 of 1 are skipped and leave baseScale unchanged.
            if (Math.abs(virtualScaleFactor -1) <= 1e-4f)
                return false;
            virtualScaleFactor = controller.clampZoom(virtualScaleFactor);
            // baseScale accumulates this gesture's factors since onScaleBegin. The applied scale
            // is the saved zoomFactor times that running product.
            controller.baseScale *= virtualScaleFactor;
            float finalScale = controller.zoomFactor * controller.baseScale;
            controller.zoomFace(finalScale);
            // virtualZoom is computed but not used by anything after it.
            float virtualZoom = controller.selectedFace.layer.getFaceParam().getFaceEyeDist()
                    / controller.selectedFace.themeLayer.getFaceParam().getFaceEyeDist();

        }
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector sgd) {
        if (!controller.canEdit() || controller.isSaved()) {
            return false;
        }
        Log.d("COSPLAY", "***  onScaleBegin ***");
        if (controller.isEditing()) {
            // Bit 2 marks a pinch in progress and blocks dragging in onScroll. Returning true only
            // while editing is what lets the detector deliver onScale.
            controller.currentIndex |= 2;
            controller.baseScale = 1.0f;
            return true;
        }
        return false;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector sgd) {
        if (!controller.canEdit() || controller.isSaved()) {
            return;
        }
        Log.d("COSPLAY", "***  onScaleEnd ***");
        if (controller.isEditing()) {
            controller.currentIndex &= ~2;
            // Folds the gesture into zoomFactor and restarts baseScale at 1. For example,
            // zoomFactor 1.5 and baseScale 1.2 become zoomFactor 1.8.
            controller.zoomFactor = controller.zoomFactor * controller.baseScale;
            controller.baseScale = 1.0f;
        }
    }
}
