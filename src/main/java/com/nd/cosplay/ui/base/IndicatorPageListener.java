/*
 * Passes each selected page position to the activity's onPageChanged and ignores scroll-state
 * changes.
 */
package com.nd.cosplay.ui.base;

import android.support.v4.view.ViewPager.SimpleOnPageChangeListener;

class IndicatorPageListener extends SimpleOnPageChangeListener {
	final BaseViewPagerWithIndicatorActivity activity;
	
	IndicatorPageListener(BaseViewPagerWithIndicatorActivity source){
		activity = source;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		//do nothing.
	}

	@Override
	public void onPageSelected(int position) {
		// All page-change handling, including lazy loading, lives in onPageChanged, which
		// subclasses may override.
		activity.onPageChanged(position);
	}
}
