package com.nd.cosplay.ui.social.publish;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * 扩大触摸区域
 */
class PicPublishTouchAreaRunnable implements Runnable {

    final PicPublishActivity activity;

    PicPublishTouchAreaRunnable(PicPublishActivity act) {
        this.activity = act;
    }

    @Override
    public void run() {
        Rect delegateArea = new Rect();
        // This runs after layout, so getHitRect returns real bounds; before layout they would be
        // zero.
        activity.backButton.setEnabled(true);
        // The bounds for the delegate view
        activity.backButton.getHitRect(delegateArea);

        // Extend the touch area of the button beyond its bounds
        // on all sides.
        delegateArea.top -= 20; // Top
        delegateArea.bottom += 20; // Bottom
        // Grows the hit rect by 20 px on every side, e.g. 100x50 becomes 140x90.
        delegateArea.left -= 20; // Left
        delegateArea.right += 20; // Right

        TouchDelegate touchDelegate = new TouchDelegate(delegateArea,
                activity.backButton);

        // A parent that is not a View cannot host a TouchDelegate.
        if (View.class.isInstance(activity.backButton.getParent())) {
            ((View) activity.backButton.getParent())
                    .setTouchDelegate(touchDelegate);
        }
    }
}
