/*
 * ExtendedListView variant that routes public setEmptyView calls to the wrapping
 * PullToRefreshExtendedListView. The wrapper can still set the list's own empty view through
 * setEmptyViewInternal, which calls the ListView implementation.
 */
package com.nd.cosplay.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor;

class EmptyViewListView extends ExtendedListView implements EmptyViewMethodAccessor {
	final PullToRefreshExtendedListView pullToRefreshView;

	public EmptyViewListView(PullToRefreshExtendedListView pullToRefreshView, Context context, AttributeSet attrs) {
		super(context, attrs);
		this.pullToRefreshView = pullToRefreshView;
	}

	@Override
	public void setEmptyView(View emptyView) {
		pullToRefreshView.setEmptyView(emptyView);
	}

	@Override
	public void setEmptyViewInternal(View emptyView) {
		super.setEmptyView(emptyView);
	}
}
