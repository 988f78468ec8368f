/*
 * Recomputes the adapter's visible avatar limit on the UI thread; when the activity is null or
 * finishing it skips the work and only logs a warning.
 */
package com.nd.cosplay.ui.social.adapter;

import android.app.Activity;
import android.util.Log;

class SupportLayoutRunnable implements Runnable {
    final SupportLayoutListener listener;

    SupportLayoutRunnable(SupportLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Activity activity = (Activity) listener.adapter.getContext();
        if (activity != null && !activity.isFinishing()) {
            listener.adapter.refreshMaxCount();
        } else {
            // the activity is finishing
            Log.w("SupportListAdapter", "the activity is finishing.");
        }
    }
}
