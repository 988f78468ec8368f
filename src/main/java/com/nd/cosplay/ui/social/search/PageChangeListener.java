/*
 * Forwards each newly selected pager position to the fragment's selectPage.
 */
package com.nd.cosplay.ui.social.search;

import android.support.v4.view.ViewPager;

/**
 * A tab shown by the indicator runs the search on its page.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final BaseSearchViewPagerFragment fragment;

	PageChangeListener(BaseSearchViewPagerFragment baseSearchViewPagerFragment) {
		this.fragment = baseSearchViewPagerFragment;
	}

	@Override
	public void onPageSelected(int position) {
		fragment.selectPage(position);
	}
}
