/*
 * One-shot layout listener on the fragment's areaFrame. On the first global layout it unregisters
 * itself and posts FaceTopicListReadyTask to the UI thread of the fragment's activity.
 */
package com.nd.cosplay.ui.social.facetopic;

import android.app.Activity;
import android.view.ViewTreeObserver;

class FaceTopicListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    FaceTopicManagerListFragment fragment;
    @Override
    public void onGlobalLayout() {
        if (fragment.areaFrame.getViewTreeObserver().isAlive()) {
            fragment.areaFrame.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        ((Activity) fragment.getContext()).runOnUiThread(new FaceTopicListReadyTask(this));
    }
}
