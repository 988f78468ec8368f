/*
 * Runnable that only requests layout of a HorizontalListView, so the request can be queued as a
 * task.
 */
package com.nd.cosplay.common.widget;

class LayoutRequestRunnable implements Runnable {
	final HorizontalListView listView;

	LayoutRequestRunnable(HorizontalListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		listView.requestLayout();
	}
}
