/*
 * Fills a ListDataAdapter and pages either by number, through the parent class, or by a string
 * token when useToken is set; each override picks its branch from that flag.
 */
package com.nd.cosplay.ui.social.common;

import com.nd.cosplay.ui.social.adapter.ListDataAdapter;

public abstract class BasePullToRefreshViewTokenFragment<TData> extends BasePullToRefreshViewFragment<TData, ListDataAdapter<TData> > {
	// Whether to use pageNumber or token
	protected boolean useToken = false;
	protected String token = null; // 用于未分页加载时用, 当为分页加载时，仍设为null
	
	public BasePullToRefreshViewTokenFragment() {
		super();
		if (useToken) {
			token = new String();
		} else {
			pageNumber = 1;
		}
	}

	@Override
	protected boolean updateHasMore() {
		boolean hasMore;
		if (useToken) {
			// In token mode, more rows are expected only after a full page, for example ten rows
			// with pageSize 10.
			hasMore = hasLoaded = (dataList.size() >= pageSize) ? true : false;
		} else 
			hasMore = super.updateHasMore();
		return hasMore;
	}
	
	@Override
	public Object getSelectedItem() {
		return useToken ? token : super.getSelectedItem();
	}

	@Override
	protected void loadPage(int pageNumber, Object extraData) {
		
	}
	
	@Override
	public void setChecked(boolean refresh) {
		if (useToken) {
			// A refresh resets the token; a next-page request leaves it unchanged.
			if (refresh) 
				token = "";
		} else 
			super.setChecked(refresh);
	}
	
	@Override
	protected void initAdapter() {
		if (adapter == null) {
        	adapter = createAdapter();
            // Created once, then attached to the pull view.
            pullView.setAdapter(adapter);
    	}
	}

	@Override
	protected void refreshAdapter() {
		// Called for next-page loads, so rows are added; appendData runs on refreshes and replaces
		// the rows together with totalCount.
		adapter.addItems(dataList);
	}

	@Override
	protected void appendData() {
		adapter.setItems(dataList);
    	adapter.setTotalCount(totalCount);		
	}
	
	@Override
	protected void notifyAdapter() {
		adapter.notifyDataSetChanged();
	}

	@Override
	protected boolean isAdapterEmpty() {
		return adapter.getItems().isEmpty();
	}

}
