/*
 * Pull-to-refresh listener for the attention list. Pulling down reloads the first page and pulling
 * up loads the next page, both through the fragment.
 */
package com.nd.cosplay.ui.social.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AttentionRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	final AttentionDynamicFragment fragment;

	AttentionRefreshListener(AttentionDynamicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		fragment.requestFirstPage();
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		fragment.requestNextPage();
	}
}
