/*
 * Adapter observer for HorizontalListViewEx: it sets dataChanged on a change or resets the view on
 * invalidation, then redraws and relayouts.
 */
package com.nd.cosplay.common.widget;

import android.database.DataSetObserver;

class HorizontalExDataObserver extends DataSetObserver {
	final HorizontalListViewEx listView;

	HorizontalExDataObserver(HorizontalListViewEx listView) {
		super();
		this.listView = listView;

	}

	@Override
	public void onChanged() {
		// The flag is written while holding the view's own lock, which matches code that
		// synchronizes on the same view.
		synchronized (listView) {
            listView.dataChanged = true;
		}
		listView.invalidate();
		listView.requestLayout();
	}

	@Override
	public void onInvalidated() {
		listView.reset();
		listView.invalidate();
		listView.requestLayout();
	}
}
