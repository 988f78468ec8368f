/*
 * Calls the fragment's adjustLayoutHeight on the UI thread. It skips the call when the fragment
 * has no context or its activity is finishing.
 */
package com.nd.cosplay.ui.social.home;

import android.app.Activity;

class ResizeRunnable implements Runnable {

    final ResizeLayoutListener listener;
    ResizeRunnable(ResizeLayoutListener l) {
        listener = l;
    }

    @Override
    public void run() {
        if (listener.f.getContext() == null || ((Activity) listener.f.getContext()).isFinishing())
            return;
        listener.f.adjustLayoutHeight();
    }
}
