/*
 * List placed inside PullToRefreshExtendedListView. It keeps the list's own overscroll behaviour
 * and also passes the same deltas, with the wrapping view, to the pull-to-refresh
 * OverscrollHelper. It is marked API 9 because overScrollBy first appears there.
 */
package com.nd.cosplay.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.OverscrollHelper;

@TargetApi(9)
final class OverscrollListView extends EmptyViewListView {
	final PullToRefreshExtendedListView pullToRefreshView2;

	public OverscrollListView(PullToRefreshExtendedListView pullToRefreshView, Context context, AttributeSet attrs) {
		super(pullToRefreshView, context, attrs);
		this.pullToRefreshView2 = pullToRefreshView;
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
	                               int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		// The super call runs first, so the list's built-in overscroll handling and its return
		// value are unchanged by the extra forwarding.
		final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
		                                               maxOverScrollX, maxOverScrollY, isTouchEvent);

		// Does all of the hard work...
		OverscrollHelper.overScrollBy(pullToRefreshView2, deltaX, scrollX, deltaY, scrollY, isTouchEvent);

		return returnValue;
	}
}
