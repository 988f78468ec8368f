/*
 * Once areaText is laid out, sizes both filter popups to its width. pendingCount serves as both
 * the stored width and a guard, because only a value of 0 lets the measurement happen. So a text
 * 360 pixels wide sets both popups to 360, and later passes keep that value.
 */
package com.nd.cosplay.ui.social.facetopic;

import android.view.ViewTreeObserver;

class FaceTopicListWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FaceTopicManagerListFragment fragment;
    FaceTopicListWidthListener(FaceTopicManagerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        if (fragment.areaText.getViewTreeObserver().isAlive()) {
            fragment.areaText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        if (fragment.pendingCount == 0) {
            fragment.pendingCount = fragment.areaText.getWidth();
            fragment.genderPopup.setWidth(fragment.pendingCount);
            fragment.areaPopup.setWidth(fragment.pendingCount);
        }
    }
}
