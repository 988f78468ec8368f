/*
 * Holds the pages, titles, current position and layout ids for a view-pager screen on top of
 * BaseActionbarActivity. Its ViewPagerPageListener reads fragments and lazyLoadEnabled, and writes
 * currentPosition when a page is selected.
 */
package com.nd.cosplay.ui.base;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.nd.cosplay.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseViewPagerActivity extends BaseActionbarActivity {
	
	final static String TAG = BaseViewPagerActivity.class.getSimpleName();
	
	protected List<Fragment> fragments = new ArrayList<Fragment>();
	protected List<String> titles = new ArrayList<String>();
	
	/**
	 * 当前页，默认为0
	 */
	protected int currentPosition;
	
	/** 布局文件id，对应的布局中需要有一个id=viewPagerId的ViewPager，还有其他东东*/
	protected Integer layoutResId2 = R.layout.actionbar_back_title_viewpager;
	/** ViewPager的view id */
	protected Integer viewPagerId = R.id.viewpager;
	
	/** 使用viewpager的时候，是否使用懒加载 */
	protected boolean lazyLoadEnabled = false;
	
	/**
	 * With lazyLoadEnabled false by default, this listener neither changes currentPosition nor
	 * asks pages to load.
	 */
	ViewPager.SimpleOnPageChangeListener pageListener = new ViewPagerPageListener(this);
	
}
