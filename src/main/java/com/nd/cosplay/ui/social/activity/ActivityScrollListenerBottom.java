/*
 * Scroll listener for page 1. It stores the list's first-child top, first visible index and at-top
 * flag in slot 1 of the activity's arrays, and pushes them to the drag layout only while page 1 is
 * the current page.
 */
package com.nd.cosplay.ui.social.activity;

import com.huewu.pla.lib.internal.PLA_AbsListView;
import com.nd.cosplay.ui.social.common.ListScrollListener;

class ActivityScrollListenerBottom implements ListScrollListener {
	final ActivityDetailedActivity activity;
	
	ActivityScrollListenerBottom(ActivityDetailedActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScrollStateChanged(int scrollState) {
	}

	@Override
	public void onScroll(Object view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		PLA_AbsListView lv = (PLA_AbsListView)view;
		if (lv != null && lv.getChildCount() > 0)
		{
			activity.pageCounts[1] = lv.getChildAt(0).getTop();
			// A top of zero or more means the first child is not scrolled above the list edge; for
			// example a top of -12 gives false.
			activity.pageEnabled[1] = (lv.getChildAt(0).getTop() >= 0);
		}
		else
		{
			// With no children the list counts as being at the top, and pageCounts keeps its old
			// value.
			activity.pageEnabled[1] = true;
		}
		
		activity.pageOffsets[1] = firstVisibleItem;
		if (activity.currentPage == 1)
		{
			activity.dragLayout.setFirstVisibleTop(activity.pageCounts[1]);
			activity.dragLayout.setFirstVisiblePosition(firstVisibleItem);
			activity.dragLayout.setListAtTop(activity.pageEnabled[1]);
		}
	}
}
