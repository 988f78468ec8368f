/*
 * Binds the pull-to-refresh activity to a GridView and a ListDataAdapter, passing 0 for the title,
 * layout and refresh-view IDs.
 */
package com.nd.cosplay.ui.social.common;

import android.widget.GridView;

import com.nd.cosplay.ui.social.adapter.ListDataAdapter;

public abstract class BasePullToRefreshGridActivity<TData> extends BasePullToRefreshViewActivity<TData, GridView, ListDataAdapter<TData>> {

	protected BasePullToRefreshGridActivity() {
		super(0, 0, 0);
	}

}
