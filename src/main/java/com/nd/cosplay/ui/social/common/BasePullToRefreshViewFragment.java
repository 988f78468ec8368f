/*
 * Pages by number: setChecked resets pageNumber to 1 on a refresh or advances it before each
 * next-page request, and loadData passes it to the subclass's loadPage.
 */
package com.nd.cosplay.ui.social.common;

import com.nd.cosplay.https.JsonResponseCallback;

/**
 *	下拉刷新，分页数据adapter 根类
 * @param <TData> 单个数据内容类
 * @param <TAdapter> 数据Adapter
 */
public abstract class BasePullToRefreshViewFragment<TData, TAdapter> extends BasePullToRefreshViewBaseFragment<TData, TAdapter>
		implements JsonResponseCallback, Displayable, CommentEditCallback, LoadMoreListener,
		RefreshStateListener, ItemClickListener, ListScrollListener, TouchEventListener {

	public final static String classTag = BasePullToRefreshViewFragment.class.getSimpleName();
	public int pageNumber = 1; // 当前页码
	public int totalCount = 0; // 总个数，用于判断是否最后一页
	
	// 通过pageNumber与totalCount一起判断是否还有更多数据
	@Override
	protected boolean updateHasMore() {
		// More pages exist when totalCount is non-zero and either negative or above the rows
		// already paged. With pageSize 10 and totalCount 25, page 2 gives 20 < 25, so true; page 3
		// gives 30, so false.
		if ((totalCount != 0) && ((totalCount <= 0) || (pageNumber * pageSize < totalCount)))
			hasLoaded = true;
		else
			hasLoaded = false;
		return hasLoaded;
	}
	
	@Override
	public Object getSelectedItem() {
		return pageNumber;
	}
	
	protected abstract void loadPage(int pageNumber, Object extraData);

	@Override
	protected void loadData(Object currentData, Object extraData) {
		loadPage(pageNumber, extraData);
	}
	
	@Override
	public void setChecked(boolean refresh) {
		if (refresh) 
			pageNumber = 1;
		else
			pageNumber++;
	}

}
