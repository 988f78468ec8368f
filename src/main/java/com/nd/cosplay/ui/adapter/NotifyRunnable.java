/*
 * Runnable that syncCategoryChecked posts to the UI thread so the list redraws after a category
 * flag flips.
 */
package com.nd.cosplay.ui.adapter;

class NotifyRunnable implements Runnable {
    final TopicCategoryAdapter2 adapter;

    NotifyRunnable(TopicCategoryAdapter2 pagerAdapter) {
        super();
        this.adapter = pagerAdapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
