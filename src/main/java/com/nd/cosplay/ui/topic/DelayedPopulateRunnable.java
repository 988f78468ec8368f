/*
 * Posted by CategoryPopulateRunnable when the current page fragment did not exist yet. It reads
 * currentPosition when it runs, not when posted, and does nothing if the activity is finishing or
 * the page is still missing.
 */
package com.nd.cosplay.ui.topic;

import android.app.Activity;

class DelayedPopulateRunnable implements Runnable {

    final CategoryPopulateRunnable owner;

    DelayedPopulateRunnable(CategoryPopulateRunnable aOwner) {
        this.owner = aOwner;
    }

    @Override
    public void run() {
        if (!((Activity) owner.fragment.getContext()).isFinishing()) {
            TopicZoneListFragment page = (TopicZoneListFragment) owner.fragment.pagerAdapter.getExistingFragment(owner.fragment.currentPosition);
            if (page != null) {
                owner.fragment.updateZoneFragment(page, owner.fragment.currentPosition, false);
            }
        }
    }

}
