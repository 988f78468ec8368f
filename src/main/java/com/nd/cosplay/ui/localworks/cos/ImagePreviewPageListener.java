/*
 * Keeps ImagePreviewActivity's current index in step with the selected page and refreshes its
 * title and select label; scroll callbacks do nothing.
 */
package com.nd.cosplay.ui.localworks.cos;

import android.support.v4.view.ViewPager;

class ImagePreviewPageListener implements ViewPager.OnPageChangeListener {
	final ImagePreviewActivity activity;
	
	ImagePreviewPageListener(ImagePreviewActivity activity){
		this.activity=activity;
	}
	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageSelected(int position) {
		// A negative position is clamped to 0 before the activity reads the index.
		activity.currentIndex = position;
		if(activity.currentIndex<0)activity.currentIndex = 0;
		activity.updateTitle();
		activity.updateSelectButton();
	}
}
