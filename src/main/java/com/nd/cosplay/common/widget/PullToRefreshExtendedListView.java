/*
 * Supplies the pull-to-refresh base class with its inner list and chooses the list type by
 * platform level.
 */
package com.nd.cosplay.common.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;

/**
 * Pull-to-refresh wrapper of an ExtendedListView; from API 9 the list also turns its over-scroll
 * into pull feedback.
 */
public class PullToRefreshExtendedListView extends PullToRefreshAdapterViewBase<ExtendedListView> {

	public PullToRefreshExtendedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ExtendedListView createRefreshableView(Context context, AttributeSet attrs) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			// Gingerbread and later get OverscrollListView, and older systems get
			// EmptyViewListView. Both receive this wrapper along with the context and attributes.
			return new OverscrollListView(this, context, attrs);
		}
		return new EmptyViewListView(this, context, attrs);
	}
}
