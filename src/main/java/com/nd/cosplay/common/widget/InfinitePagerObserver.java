/*
 * Observer on the inner adapter that calls notifyDataSetChanged on the wrapping
 * InfinitePagerAdapter for both change and invalidation. This makes the pager re-read the count,
 * including the two wrap copies.
 */
package com.nd.cosplay.common.widget;

import android.database.DataSetObserver;

class InfinitePagerObserver extends DataSetObserver {
	final InfinitePagerAdapter infiniteAdapter;
	final InfiniteScollViewPager pager;

	InfinitePagerObserver(InfinitePagerAdapter infiniteAdapter, InfiniteScollViewPager pager) {
		super();
		this.infiniteAdapter = infiniteAdapter;
		this.pager = pager;
	}

	@Override
	public void onChanged() {
		infiniteAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onInvalidated() {
		infiniteAdapter.notifyDataSetChanged();
	}
}
