/*
 * One-shot global layout listener for the fragment's loading layout. On the first layout pass it
 * unregisters itself, then posts ResizeRunnable to the UI thread to adjust the layout height.
 */
package com.nd.cosplay.ui.social.home;

import android.app.Activity;
import android.view.ViewTreeObserver;

class ResizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SocialUserArtListFragment f;

    ResizeLayoutListener(SocialUserArtListFragment fragment) {
        f = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Removal is only attempted on a live observer, since a dead observer cannot be modified.
        if (f.loadingLayout.getViewTreeObserver().isAlive()) {
            f.loadingLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        ((Activity) f.getContext()).runOnUiThread(new ResizeRunnable(this));
    }
}
