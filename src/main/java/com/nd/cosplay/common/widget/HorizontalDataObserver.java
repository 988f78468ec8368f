/*
 * Adapter observer for HorizontalListView. A change sets dataChanged for the next layout pass; an
 * invalidation resets the view instead. Both clear the end-reached flag and any touched child,
 * then redraw and relayout.
 */
package com.nd.cosplay.common.widget;

import android.database.DataSetObserver;

class HorizontalDataObserver extends DataSetObserver {
	final HorizontalListView listView;

	HorizontalDataObserver(HorizontalListView listView) {
		super();
		this.listView = listView;
	}

	@Override
	public void onChanged() {
		listView.dataChanged = true;
		listView.endReachedNotified = false;
		listView.resetTouchedChild();
		listView.invalidate();
		listView.requestLayout();
	}

	@Override
	public void onInvalidated() {
		listView.endReachedNotified = false;
		listView.resetTouchedChild();
		listView.reset();
		listView.invalidate();
		listView.requestLayout();
	}
}
