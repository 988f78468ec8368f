/*
 * Clears the fragment's big-category tabs unless the hosting activity is finishing. It notifies
 * the pager adapter and empties the button list, indicator map and radio group together.
 */
package com.nd.cosplay.ui.topic;

import android.app.Activity;

class CategoryResetRunnable implements Runnable {

    final TopicCategoryManagerFragment fragment;

    CategoryResetRunnable(TopicCategoryManagerFragment aFragment) {
        this.fragment = aFragment;
    }

    @Override
    public void run() {
        if (!((Activity) fragment.getContext()).isFinishing()) {
            fragment.pagerAdapter.notifyDataSetChanged();
            fragment.radioButtons.clear();
            fragment.indicatorViews.clear();
            fragment.radioGroup.removeAllViews();
        }
    }

}
