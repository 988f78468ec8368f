/*
 * One-shot layout listener on the fragment's contentView. After the first layout pass it
 * unregisters itself and posts FaceTopicListLoadTask on the UI thread. The fragment's context must
 * be an Activity for the cast.
 */
package com.nd.cosplay.ui.social.facetopic;

import android.app.Activity;
import android.view.ViewTreeObserver;

class FaceTopicListLoadListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FaceTopicManagerListFragment fragment;

    FaceTopicListLoadListener(FaceTopicManagerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        if (fragment.contentView.getViewTreeObserver().isAlive()) {
            fragment.contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        ((Activity) fragment.getContext()).runOnUiThread(new FaceTopicListLoadTask(this));
    }
}
