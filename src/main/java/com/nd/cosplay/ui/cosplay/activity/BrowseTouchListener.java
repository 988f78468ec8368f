/*
 * Viewport callback for the browse activity that accepts every layout and does nothing on reset.
 * When a layout supplies a point, it copies that point into the activity's image offset and
 * re-applies the translation.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.graphics.PointF;

class BrowseTouchListener implements ViewportCallback {
    final CosplayBrowseActivity activity;

    BrowseTouchListener(CosplayBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reset() {
    }

    @Override
    public void onLayoutApplied(int skeletonindex, boolean iseye,
                                PointF pointf, float angle, int centerx, int centery, int view_w) {
        // A null point leaves the offset unchanged.
        if (pointf != null) {
            activity.imageOffset.x = pointf.x;
            activity.imageOffset.y = pointf.y;
            activity.adjustTranslation();
        }
    }

    @Override
    public boolean canApply(int skeletonindex, boolean iseye) {
        return true;
    }
}
