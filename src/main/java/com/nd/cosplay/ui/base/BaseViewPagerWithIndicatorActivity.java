/*
 * Builds a tabbed pager screen. initLayout sets layoutResId3, and initViews asks the subclass for
 * fragments and titles, binds them to a ViewPager through BaseViewPagerAdapter and attaches a
 * TabPageIndicator. Page selections reach onPageChanged through IndicatorPageListener, which
 * updates currentPage and, with lazy loading on, calls onLoadMore on a LoadMoreListener page.
 * onReady moves the pager and indicator to currentPage and loads that page.
 */
package com.nd.cosplay.ui.base;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.common.LoadMoreListener;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 带indicator的ViewPager
 */

public abstract class BaseViewPagerWithIndicatorActivity extends BaseActionbarActivity {
	
	private static final String TAG = BaseViewPagerWithIndicatorActivity.class.getSimpleName();
	
	protected ViewPager viewPager;
	protected TabPageIndicator indicator;
	protected BaseViewPagerAdapter pagerAdapter;
	
	public List<Fragment> fragments = new ArrayList<Fragment>();
	protected List<String> titles = new ArrayList<String>();
	
	/** 当前页，默认为0 */
	public int currentPage = 0;
	
	/** 布局文件id，对应的布局中需要有一个id=viewPagerId的ViewPager，还有其他东东*/
	protected Integer layoutResId3 = R.layout.actionbar_back_viewpager_withindicator;
	/** ViewPager的view id */
	protected Integer viewPagerId = R.id.viewpager;
	protected Integer indicatorId = R.id.indicator;
	
	/** 使用viewpager的时候，是否使用懒加载 */
	protected boolean lazyLoadEnabled = true;
	
	ViewPager.SimpleOnPageChangeListener pageListener = new IndicatorPageListener(this);
	
	
	/** 在子类创建fragments */
	protected abstract void createFragments();
	/** 在子类创建titles */
	protected abstract void createTitles();
	
	
	@Override
	protected void initLayout() {		
		setContentView(layoutResId3);
	}
	
	
	private void initViewPager(){
		// Without a pager id nothing is created, and viewPager stays null.
		if(viewPagerId==null){
			Log.d(TAG, "view pager id must set in subclass.");
		}
		else{
			// The fragments and titles lists must be filled here, before the adapter reads them;
			// the adapter keeps these same lists.
			createFragments();
			createTitles();
			
			viewPager = (ViewPager) findViewById(viewPagerId);
			pagerAdapter = new BaseViewPagerAdapter(
					getSupportFragmentManager(), fragments, titles);
			viewPager.setAdapter(pagerAdapter);
			viewPager.setOffscreenPageLimit(0);
			viewPager.setOnPageChangeListener(pageListener);
		}
	}
	
	private void initIndicator(){
		indicator = (TabPageIndicator) findViewById(indicatorId);
		indicator.setViewPager(viewPager);
		indicator.setCurrentItem(currentPage);
		// The indicator takes over as the pager's page-change listener, so page changes are
		// handled by IndicatorPageListener.
		indicator.setOnPageChangeListener(new IndicatorPageListener(this));
	}
	
	/**
	 * page changed
	 * @param position view pager's selected position
	 */
	protected void onPageChanged(int position) {
		Log.d(TAG, "selected page:" + position);
		// The bound check ignores positions past the list, and with lazy loading off, page changes
		// do not update currentPage. Example: with three fragments, selecting position 2 sets
		// currentPage to 2 and calls onLoadMore on fragments.get(2) if it is a LoadMoreListener.
		if(lazyLoadEnabled && position < fragments.size()) {
			currentPage = position;
			Fragment fragment = fragments.get(currentPage);
			if(fragment != null && fragment instanceof LoadMoreListener) {
				((LoadMoreListener)fragment).onLoadMore();
			}
		}
	}
	
	@Override
	protected void initViews() {
		initViewPager();
		initIndicator();
	}
	
	@Override
	protected void initListeners() {
		//do nothing.
	}
	
	@Override
	protected void initData() {
		//do nothing.
	}
	
	@Override
	protected void onReady() {
		// An empty fragment list skips positioning and loading entirely.
		if(!fragments.isEmpty()) {
			viewPager.setCurrentItem(currentPage, false);
			indicator.setCurrentItem(currentPage);
			if(lazyLoadEnabled) { //如果是走默认位置0，onPageSelected不会触发，第1屏加载时没有数据
				Fragment fragment = fragments.get(currentPage);
				if(fragment instanceof LoadMoreListener) {
					((LoadMoreListener)fragment).onLoadMore();
				}
			}
		}
	}
	
}
