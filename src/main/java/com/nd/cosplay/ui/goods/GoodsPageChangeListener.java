/*
 * Keeps the fragment's selected tab in step with the ViewPager, and toasts when a drag ends on the
 * first or last page.
 */
package com.nd.cosplay.ui.goods;

import android.support.v4.view.ViewPager;
import android.util.Log;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ToastUtils;

class GoodsPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final GoodsManagerFragment fragment;
	/**
	 * Last position reported by onPageScrolled, and the previous scroll state; both start at 0,
	 * which equals SCROLL_STATE_IDLE.
	 */
	private int scrolledPosition = 0;
	private int scrollState = 0;

	GoodsPageChangeListener(GoodsManagerFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onPageScrollStateChanged(int state) {
		Log.d(GoodsManagerFragment.TAG, "onPageSelected state:" + state);
		// Going straight from dragging to idle skips settling, which happens when a drag cannot
		// move the pager, as at an edge. E.g. with 5 pages, dragging past page 4 toasts
		// already_last.
		if (scrollState == ViewPager.SCROLL_STATE_DRAGGING
				&& state == ViewPager.SCROLL_STATE_IDLE) {
			if (scrolledPosition == 0) {
				ToastUtils.showToast(fragment.getContext(), R.string.already_first);
			}else if (scrolledPosition == fragment.pagerAdapter.getCount() - 1){
				ToastUtils.showToast(fragment.getContext(), R.string.already_last);
			}
		}
		scrollState = state;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (scrolledPosition != position) {
			scrolledPosition = position;
		}
	}

	@Override
	public void onPageSelected(int position) {
		Log.d(GoodsManagerFragment.TAG, "onPageSelected position:" + position + " current fragment index:" + fragment.selectedIndex);
		// The bounds and change checks keep selectTab from running for an out-of-range or already
		// selected position.
		if (position < fragment.pagerAdapter.getCount() && fragment.selectedIndex != position) {
			fragment.selectedIndex = position;
			fragment.selectTab(fragment.selectedIndex);
		}
	}
}
