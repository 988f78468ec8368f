/*
 * Runnable posted to the UI thread after a category is checked; it refreshes the adapter so every
 * topic cell redraws.
 */
package com.nd.cosplay.ui.adapter;

class NotifyDataChangedRunnable implements Runnable {
    final CategoryCheckClickListener parent;

    NotifyDataChangedRunnable(CategoryCheckClickListener pagerAdapter) {
        super();
        this.parent = pagerAdapter;
    }

    @Override
    public void run() {
        parent.adapter.notifyDataSetChanged();
    }
}
