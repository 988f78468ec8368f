/*
 * Click handler bound to one tab that moves the strip's ViewPager to that tab's fixed page index.
 */
package com.nd.cosplay.ui.common.astuetz;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	final PagerSlidingTabStrip tabStrip;
	final int index;

	TabClickListener(final PagerSlidingTabStrip pagerSlidingTabStrip,
			final int position) {
		super();
		tabStrip = pagerSlidingTabStrip;
		index = position;
	}

	@Override
	public void onClick(View v) {
		tabStrip.pager.setCurrentItem(index);
	}
}
