/*
 * Binds a pull-to-refresh expandable list to an ExpandableListDataAdapter. initPullView caches the
 * inner ExpandableListView, createPullView supplies an ExpandableListController, and every adapter
 * hook casts the adapter and pushes dataList or totalCount into it. The request and parse hooks
 * are empty defaults for subclasses to replace.
 */
package com.nd.cosplay.ui.social.common;

import android.view.LayoutInflater;
import android.widget.ExpandableListView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.nd.cosplay.ui.social.adapter.ExpandableListDataAdapter;

public class BasePullToRefreshExpandableListViewFragment<TData> extends BasePullToRefreshViewFragment {

	protected ExpandableListView	expandableListView	= null;

	@Override
	protected void initPullView() {
		super.initPullView();
		// The cast requires the controller from createPullView to wrap a
		// PullToRefreshExpandableListView.
		this.expandableListView = ((PullToRefreshExpandableListView) this.pullView.getRefreshView()).getRefreshableView();
	}

	@Override
	protected Object createAdapter() {
		return this.newAdapter();
	}

	@Override
	protected PullToRefreshHost<?, ExpandableListDataAdapter<TData>> createPullView() {
		return new ExpandableListController<TData>();
	}

	@Override
	protected void initAdapter() {
		// The adapter is built and attached only on the first call; later calls keep the same
		// instance.
		if (this.adapter == null) {
			this.adapter = this.newAdapter();
			this.pullView.setAdapter(this.adapter);
		}
	}

	/**
	 * Adds the current dataList to the items the adapter already holds.
	 */
	@Override
	protected void refreshAdapter() {
		((ExpandableListDataAdapter<TData>) this.adapter).addItems(this.dataList);
	}

	/**
	 * Replaces the adapter's items with dataList and updates its total count.
	 */
	@Override
	protected void appendData() {
		((ExpandableListDataAdapter<TData>) this.adapter).setItems(this.dataList);
		((ExpandableListDataAdapter<TData>) this.adapter).setTotalCount(this.totalCount);
	}

	/**
	 * Both createAdapter and initAdapter take their adapter from here, so a subclass sets the
	 * adapter type by overriding this.
	 */
	protected ExpandableListDataAdapter<TData> newAdapter() {
		// Subclasses supply the adapter.
		return null;
	}

	@Override
	protected void notifyAdapter() {
		((ExpandableListDataAdapter<TData>) this.adapter).notifyDataSetChanged();
	}

	@Override
	protected boolean isAdapterEmpty() {
		return ((ExpandableListDataAdapter<TData>) this.adapter).getItems().isEmpty();
	}

	/**
	 * Default no-op hooks: loadPage sends nothing, the request type is 0, and parseData reports
	 * every response as unparsed.
	 */
	@Override
	protected void loadPage(int currentIndex, Object parameters) {
	}

	@Override
	protected short getRequestType() {
		return 0;
	}

	@Override
	protected boolean parseData(JsonObject response, Object extra) {
		return false;
	}

	@Override
	public void onItemClick(int position) {
	}

	@Override
	protected void initView(LayoutInflater inflater) {
	}
}
