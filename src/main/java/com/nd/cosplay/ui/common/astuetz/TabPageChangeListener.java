/*
 * Keeps a PagerSlidingTabStrip in step with its ViewPager. It records the current position and
 * scroll fraction, scrolls the tab row to follow, snaps when scrolling settles and restyles tabs
 * on selection. Each event is also forwarded to the strip's delegate listener when one is set.
 */
package com.nd.cosplay.ui.common.astuetz;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

	final PagerSlidingTabStrip tabStrip;

	TabPageChangeListener(final PagerSlidingTabStrip tabStrip) {
		this.tabStrip = tabStrip;
	}

	@Override
	public void onPageScrolled(final int position, final float positionOffset,
			final int positionOffsetPixels) {
		tabStrip.currentPosition = position;
		tabStrip.currentPositionOffset = positionOffset;
		// The pixel offset is the scroll fraction times the current tab's width, so 0.5 over a
		// 200px tab scrolls 100px further.
		tabStrip.scrollToChild(position,
				(int) (positionOffset * tabStrip.tabsContainer.getChildAt(position).getWidth()));
		tabStrip.invalidate();
		if (tabStrip.delegatePageListener != null) {
			tabStrip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageScrollStateChanged(final int state) {
		// When scrolling stops, align to the current item with no offset.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			tabStrip.scrollToChild(tabStrip.pager.getCurrentItem(), 0);
		}

		if (tabStrip.delegatePageListener != null) {
			tabStrip.delegatePageListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageSelected(final int position) {
		tabStrip.currentPosition = position;
		tabStrip.updateTabStyles();
		if (tabStrip.delegatePageListener != null) {
			tabStrip.delegatePageListener.onPageSelected(position);
		}
	}

}
