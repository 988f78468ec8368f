/*
 * Runnable posted by FaceTopicListLayoutListener. It calls clickAreaFrame only while the fragment
 * still has a context whose activity is not finishing, and otherwise just logs a warning.
 */
package com.nd.cosplay.ui.social.facetopic;

import android.app.Activity;
import android.util.Log;

class FaceTopicListReadyTask implements Runnable {
    final FaceTopicListLayoutListener listener;

    FaceTopicListReadyTask(FaceTopicListLayoutListener listener) {

        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.fragment.getContext() == null || ((Activity) listener.fragment.getContext()).isFinishing()) {
            Log.w(listener.fragment.logTag, "the activity is finishing.");
        }
        else {
            listener.fragment.clickAreaFrame();
        }
    }
}
