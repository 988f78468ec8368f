/*
 * Reacts to page selection in a BaseViewPagerActivity by syncing the action-bar tab. When lazy
 * loading is on, it also records the position and asks that page to load.
 */
package com.nd.cosplay.ui.base;

import android.app.ActionBar;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager.SimpleOnPageChangeListener;
import android.util.Log;

import com.nd.cosplay.ui.social.common.LoadMoreListener;

class ViewPagerPageListener extends SimpleOnPageChangeListener {
	final BaseViewPagerActivity activity;
	
	ViewPagerPageListener(BaseViewPagerActivity source){
		activity = source;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		//do nothing.
	}

	@Override
	public void onPageSelected(int position) {
		Log.d(BaseViewPagerActivity.TAG, "selected page:" + position);
		//在viewpager进行切换的时候，如果ActionBar处于标签模式，则要切换ActionBar中的标签位置
		ActionBar ab = activity.getActionBar();
		// The action-bar selection moves only in tab navigation mode, keeping tabs and pages at
		// the same index.
		if (ab.getNavigationMode() == ActionBar.NAVIGATION_MODE_TABS) {
			ab.setSelectedNavigationItem(position);
		}
		// Positions at or beyond the fragment count are ignored.
		if(activity.lazyLoadEnabled && position < activity.fragments.size()) {
			activity.currentPosition = position;
			Fragment fragment = activity.fragments.get(activity.currentPosition);
			if(fragment != null && fragment instanceof LoadMoreListener) {
				((LoadMoreListener)fragment).onLoadMore();
			}
		}
	}
}
