package com.nd.cosplay.ui.social.search;

import android.support.v4.view.ViewPager;

/**
 * A tab shown by the indicator runs the search on its page.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
	final BaseSearchViewPagerFragment fragment;

	PageChangeListener(BaseSearchViewPagerFragment baseSearchViewPagerFragment) {
		this.fragment = baseSearchViewPagerFragment;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		fragment.selectPage(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
