/*
 * Turns pinch gestures into zooms of the default viewport for the owning GestureHelper.
 * onScaleBegin sets bit 2 in the shared pointerCount, which onScale requires and which makes
 * ViewportGestureListener skip scrolls and flings. onScaleEnd lifts the suspension set while
 * zooming.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.view.ScaleGestureDetector;

import com.nd.cosplay.common.uiviewport.ViewportRegistry;

class ViewportScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final GestureHelper owner;

    ViewportScaleListener(GestureHelper owner) {
        this.owner = owner;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (!owner.canHandleGesture() || (owner.pointerCount & 2) != 2) {
            return false;
        }
        if (ViewportRegistry.getDefault() == null) {
            return false;
        }
        boolean canZoom = owner.isTouchOnImage();
        if (canZoom) {
            // The step is halved and inverted: a detector factor of 1.2 gives 1.1 and zoom(1/1.1),
            // about 0.909. Steps within 0.0001 of 1 are dropped before anything changes.
            float scaleFactorDelta = 0.5f * (detector.getScaleFactor() - 1.0f);
            float scaleFactor = 1.0f + scaleFactorDelta;
            if (Math.abs(scaleFactor - 1.0f) <= 1E-4F) {
                return false;
            }
            owner.setSuspended(true);
            owner.fragment.getListHelper().hideBar();
            owner.fragment.pageController.setHintShown(true);
            owner.fragment.getImageLoader().hideVisibleWidgets();
            ViewportRegistry.getDefault().getViewport().zoom(1.0f / scaleFactor);
        }
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        if (!owner.canHandleGesture()) {
            return false;
        }
        owner.pointerCount |= 2;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        if (owner.isSuspended()) {
            owner.setSuspended(false);
        }
        if (!owner.canHandleGesture()) {
            return;
        }
    }
}
