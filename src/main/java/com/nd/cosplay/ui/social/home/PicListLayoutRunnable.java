/*
 * Resizes the pic list after layout, returning early when the fragment has no context or its
 * activity is finishing, so a closing screen is left alone.
 */
package com.nd.cosplay.ui.social.home;

import android.app.Activity;

class PicListLayoutRunnable implements Runnable {
    PicListLayoutRunnable(PicListLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.fragment.getContext() == null
                || ((Activity) listener.fragment.getContext()).isFinishing()) {
            return;
        }
        listener.fragment.resizeList();
    }

    final PicListLayoutListener listener;
}
