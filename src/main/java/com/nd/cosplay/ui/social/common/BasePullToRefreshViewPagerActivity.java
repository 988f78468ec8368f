/*
 * Hosts the paged data in a ViewPager whose fragment pager adapter is created once. List updates
 * replace or add its items, and cache checks are delegated to pullFragment, the child page that
 * supplies the cached data.
 */
package com.nd.cosplay.ui.social.common;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.nd.cosplay.ui.social.adapter.BaseFragmentPagerAdapter;

/**
 * 带有分页下载，下拉刷新的ViewPager模式
 * @param <TData> 单个数据内容类
 */
public abstract class BasePullToRefreshViewPagerActivity<TData> extends BasePullToRefreshViewActivity<TData, ViewPager, BaseFragmentPagerAdapter<TData> >{
	protected Displayable pullFragment = null; // 提供缓存数据的子页面
	
	public BasePullToRefreshViewPagerActivity(int layoutId, int pullViewId, int titleId) {
		super(layoutId, pullViewId, titleId);
		// Header and footer views are turned off for the pager layout.
		headerEnabled = false;
		footerEnabled = false;
	}

	public BasePullToRefreshViewPagerActivity(String uri, int pullViewId, int titleId) {
		super(uri, pullViewId, titleId);
		headerEnabled = false;
		footerEnabled = false;
	}

	@Override
	protected void onContentCreated(View contentView) {
		
	}

	@Override
	protected void setupAdapter() {
		if (adapter == null) {
        	adapter = createAdapter();
            ((ViewPager)refreshableView).setAdapter((PagerAdapter) adapter);
    	}
	}
	
	/**
	 * Replaces the pager items with dataList and passes titleResId along with them.
	 */
	@Override
	protected void notifyAdapterLoaded() {
    	((BaseFragmentPagerAdapter<TData>)adapter).setItemsAndPosition(dataList, titleResId);
	}
	
	/**
	 * Appends dataList to the pager adapter's items.
	 */
	@Override
	protected void removeFooter() {
    	((BaseFragmentPagerAdapter<TData>)adapter).addItems(dataList);
	}
	
	@Override
	public void notifyAdapterChanged() {
		((BaseFragmentPagerAdapter<TData>)adapter).notifyDataSetChanged();
	}
	
	@Override
	protected boolean isAdapterEmpty() {
		return ((BaseFragmentPagerAdapter<TData>)adapter).getItems().isEmpty();
	}
	
	@Override
	public boolean isDisplayable() {
		return (pullFragment != null) ? pullFragment.isDisplayable() : false;
	}
	
	@Override
	protected boolean loadCacheData() {
		if (pullFragment != null)
			return parseCacheData(pullFragment.getDisplayText());
		else {
			// Without a child page there is no cache to read, so cacheLoaded is cleared and false
			// is returned.
			cacheLoaded = false;
			return false;
		}
	}

}
