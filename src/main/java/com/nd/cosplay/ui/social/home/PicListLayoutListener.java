/*
 * Waits for a global layout of the pic-list fragment's loading layout, unregisters itself so it
 * fires once, then queues a list resize on the UI thread.
 */
package com.nd.cosplay.ui.social.home;

import android.app.Activity;
import android.view.ViewTreeObserver;

class PicListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    @Override
    public void onGlobalLayout() {
        // A dead observer throws when used, so removal only happens while it is alive.
        if (fragment.loadingLayout.getViewTreeObserver().isAlive()) {
            fragment.loadingLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        ((Activity) fragment.getContext()).runOnUiThread(new PicListLayoutRunnable(this));
    }

    final SocialUserPicListFragment fragment;

    PicListLayoutListener(SocialUserPicListFragment fragment) {
        this.fragment = fragment;
    }
}
