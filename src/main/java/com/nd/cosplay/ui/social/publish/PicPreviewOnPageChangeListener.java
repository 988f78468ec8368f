/*
 * Copies the pager's newly selected page into the activity's two position fields and redraws the
 * page indicator.
 */
package com.nd.cosplay.ui.social.publish;

import android.support.v4.view.ViewPager;

/**
 * Keeps the shown page index, which the delete button removes, and its "n/total" indicator up
 * to date.
 */
class PicPreviewOnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final PicPreviewActivity activity;

    PicPreviewOnPageChangeListener(PicPreviewActivity act) {
        this.activity = act;
    }

    @Override
    public void onPageSelected(int position) {
        // The delete button removes pendingPage; the indicator shows initialPosition.
        activity.pendingPage = position;
        activity.initialPosition = position;
        // Runs after both fields change, so the indicator reads the new position; on selecting
        // page 2 both fields become 2.
        activity.updatePageIndicator();
    }
}
