/*
 * When the pager switches page, copies that page's saved scroll state from the activity's per-page
 * arrays into the drag layout, then records the new current page.
 */
package com.nd.cosplay.ui.social.activity;

import android.support.v4.view.ViewPager;

class ActivityPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final ActivityDetailedActivity activity;
	
	ActivityPageChangeListener(ActivityDetailedActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageSelected(int position) {
		// pageCounts holds the first child's top offset and pageOffsets holds the first visible
		// item index, both written by the scroll listeners for each page.
		activity.dragLayout.setFirstVisibleTop(activity.pageCounts[position]);
		activity.dragLayout.setFirstVisiblePosition(activity.pageOffsets[position]);
		activity.dragLayout.setPageIndex(position);
		activity.dragLayout.setListAtTop(activity.pageEnabled[position]);
		
		activity.currentPage = position;
	}
}
