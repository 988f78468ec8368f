/*
 * Runnable posted to the UI thread after a category is unchecked; like its checked twin, it only
 * calls notifyDataSetChanged.
 */
package com.nd.cosplay.ui.adapter;

class NotifyDataChangedRunnable2 implements Runnable {
    final CategoryCheckClickListener parent;

    NotifyDataChangedRunnable2(CategoryCheckClickListener pagerAdapter) {
        super();
        this.parent = pagerAdapter;
    }

    @Override
    public void run() {
        parent.adapter.notifyDataSetChanged();
    }
}
