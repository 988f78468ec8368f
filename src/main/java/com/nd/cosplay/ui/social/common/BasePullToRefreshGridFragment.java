/*
 * Grid form of the pull-to-refresh fragment. It caches the inner GridView, supplies a
 * GridRefreshController as the pull view, and feeds dataList and totalCount into a ListDataAdapter
 * made by createAdapter.
 */
package com.nd.cosplay.ui.social.common;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;

public abstract class BasePullToRefreshGridFragment<TData> extends BasePullToRefreshViewFragment<TData, ListDataAdapter<TData>> {

	protected GridView	gridView	= null;
	
	public BasePullToRefreshGridFragment() {
	}
	
	/**
	 * Create fragment with layout ID and pull to refresh view ID.
	 * @param layoutId
	 * @param pullViewId
	 */
	public BasePullToRefreshGridFragment(int layoutId, int pullViewId) {
		// Stores the IDs in the base fragment's fields; the no-argument constructor leaves them at
		// the base defaults.
		this.layoutId = layoutId;
		this.pullViewId = pullViewId;
	}

	@Override
	protected void initPullView() {
		super.initPullView();
		// The cast requires the pull view created by createPullView to wrap a
		// PullToRefreshGridView.
		this.gridView = ((PullToRefreshGridView) this.pullView.getRefreshView()).getRefreshableView();
	}

	@Override
	protected PullToRefreshHost<?, ListDataAdapter<TData>> createPullView() {
		return new GridRefreshController<TData>();
	}

	@Override
	protected void initAdapter() {
		// The adapter is created and attached to the pull view only once.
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
