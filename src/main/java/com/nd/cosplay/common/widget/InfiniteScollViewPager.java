/*
 * Adds nothing to ViewPager's behaviour, since both constructors only call through. TAG is
 * package-visible, so other classes in this package can log under it.
 */
package com.nd.cosplay.common.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * View pager whose adapter InfinitePagerAdapter wraps; holds the log tag of that adapter.
 */
public class InfiniteScollViewPager extends ViewPager {
	static final String TAG = "InfiniteScollViewPager";

	public InfiniteScollViewPager(Context context) {
		super(context);
	}

	public InfiniteScollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
