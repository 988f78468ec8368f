/*
 * List form of the pull-to-refresh fragment. It caches the inner ListView, supplies a
 * ListRefreshController as the pull view, and feeds dataList and totalCount into a ListDataAdapter
 * made by createAdapter.
 */
package com.nd.cosplay.ui.social.common;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;

public abstract class BasePullToRefreshListFragment<TData> extends BasePullToRefreshViewFragment<TData, ListDataAdapter<TData>> {

	public ListView	listView	= null;
	
	public BasePullToRefreshListFragment() {
	}
	
	/**
	 * Create fragment with layout ID and pull to refresh view ID.
	 * @param layoutId
	 * @param pullViewId
	 */
	public BasePullToRefreshListFragment(int layoutId, int pullViewId) {
		// Stores the IDs in the base fragment's fields; the no-argument constructor leaves them at
		// the base defaults.
		this.layoutId = layoutId;
		this.pullViewId = pullViewId;
	}
	
	@Override
	protected void initPullView() {
		super.initPullView();
		// The cast requires the pull view created by createPullView to wrap a
		// PullToRefreshListView.
		this.listView = ((PullToRefreshListView) this.pullView.getRefreshView()).getRefreshableView();
	}

	@Override
	protected PullToRefreshHost<?, ListDataAdapter<TData>> createPullView() {
		return new ListRefreshController<TData>();
	}

	@Override
	protected void initAdapter() {
		if (this.adapter == null) {
			this.adapter = this.createAdapter();
			this.pullView.setAdapter(this.adapter);
		}
	}

	@Override
	protected void refreshAdapter() {
		// refreshAdapter adds dataList to the existing items, while appendData replaces them and
		// sets the total count.
		this.adapter.addItems(this.dataList);
	}

	@Override
	protected void appendData() {
		this.adapter.setItems(this.dataList);
		this.adapter.setTotalCount(this.totalCount);
	}

	@Override
	protected void notifyAdapter() {
		this.adapter.notifyDataSetChanged();
	}

	@Override
	protected boolean isAdapterEmpty() {
		return this.adapter.getItems().isEmpty();
	}
	
	@Override
	public void onItemClick(int position) {
	}

}
