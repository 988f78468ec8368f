/*
 * List form of the pull-to-refresh activity. It attaches a ListDataAdapter to the refreshable
 * ListView, adds any created content view as a list footer, and maps the base class's adapter
 * hooks onto ListDataAdapter calls.
 */
package com.nd.cosplay.ui.social.common;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.nd.cosplay.ui.social.adapter.ListDataAdapter;

public abstract class BasePullToRefreshListActivity<TData> extends BasePullToRefreshViewActivity<TData, ListView, ListDataAdapter<TData>> {

	public BasePullToRefreshListActivity(int titleResId, int layoutResId, int refreshViewId) {
		super(titleResId, layoutResId, refreshViewId);
	}

	public BasePullToRefreshListActivity(String title, int layoutResId, int refreshViewId) {
		super(title, layoutResId, refreshViewId);
	}

	@Override
	protected void onContentCreated(View contentView) {
		// The content view is added only when the refreshable view has already been found.
		if(this.refreshableView  != null) {
			((ListView)this.refreshableView).addFooterView(contentView);
		}
	}
	
	@Override
	protected void setupAdapter() {
		// Created once; the cast requires the adapter from createAdapter to be a ListAdapter.
		if (this.adapter == null) {
			this.adapter = this.createAdapter();
			((ListView)this.refreshableView).setAdapter((ListAdapter) this.adapter);
		}
	}

	@Override
	protected void notifyAdapterLoaded() {
		this.adapter.setItems(this.dataList,this.totalCount);
	}
	
	/**
	 * Appends dataList to the adapter's current items, whereas notifyAdapterLoaded replaces them
	 * together with totalCount.
	 */
	@Override protected void removeFooter() {
		this.adapter.addItems(this.dataList);
	}
	
	@Override
	protected void notifyAdapterChanged() {
		this.adapter.notifyDataSetChanged();
	}

	@Override
	protected boolean isAdapterEmpty() {
		return adapter.getItems().isEmpty();
	}
	

	
}
