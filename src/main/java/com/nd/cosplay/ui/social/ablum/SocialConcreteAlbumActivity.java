/*
 * Shows album pictures one per page in a pull-to-refresh ViewPager. startNewActivity stores the
 * list, position, flags and callbacks in the ConcreteAlbumData singleton and starts the activity,
 * which reads them back in onInitData before initData builds the pager. Loading more goes out
 * through the display callback with this activity as the AlbumLoadCallback, and results return to
 * onDataLoaded. Page deletions are handled by AlbumPageRemovedHandler, which edits currentpos and
 * dataCount directly.
 */
package com.nd.cosplay.ui.social.ablum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.ui.social.adapter.BaseFragmentPagerAdapter;
import com.nd.cosplay.ui.social.adapter.ConcreteAlbumAdapter;
import com.nd.cosplay.ui.social.common.BasePullToRefreshViewPagerActivity;
import com.nd.cosplay.ui.social.common.Displayable;
import com.nd.cosplay.ui.social.common.OnDataLoadListener;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 相册详情，分页的形式展现
 */
public class SocialConcreteAlbumActivity extends BasePullToRefreshViewPagerActivity implements
	AlbumLoadCallback, OnDataLoadListener<AlbumPicInfo> {
	private static final String TAG = SocialConcreteAlbumActivity.class.getSimpleName();
	/**
	 * Package-private so AlbumPageRemovedHandler can clamp it after a deletion.
	 */
	int currentpos = 0;//当前显示的页数
	private AlbumDisplayCallback loadCallback = null;
	public Boolean isCompleted = false;
	boolean displayable = false;
	boolean loadable = true;
	int pageCount = 1;
	boolean allLoaded = false;
	int dataCount = 0;

	private AlbumPageListener pageRemoveListener = new AlbumPageRemovedHandler(this);

	public SocialConcreteAlbumActivity() {
		super(R.string.social_title_album_detail, 2130903307, R.id.pull_refresh_viewpager);
		autoLoadEnabled = false;
		hasHeader = true;
	}

	private void loadAlbumData() {
		// Reads the values startNewActivity stored in the ConcreteAlbumData singleton.
		pullFragment = ConcreteAlbumData.getInstance().getDataAccessCallback();
		if (pullFragment != null) {
			displayable = pullFragment.isDisplayable();
		} else {
			Log.d(TAG, "cache data interface is null.");
		}

		// Without a display callback no further pages can be requested, because onParsedData then
		// does nothing.
		loadCallback = ConcreteAlbumData.getInstance().getDisplayCallback();
		if (loadCallback == null) {
			Log.d(TAG, "load album listener is null.");
			loadable = false;
		}

		pageSize = ConcreteAlbumData.getInstance().getPageSize();
		pageCount = 1;
		if(ConcreteAlbumData.getInstance().getDataList() == null) {
			Log.d(TAG, "list is null.");
		} else {
			// Ceiling division: 25 items with pageSize 10 give 3 pages, and 20 items give 2.
			// pageSize must be non-zero or the modulo throws.
			if (ConcreteAlbumData.getInstance().getDataList().size() % pageSize == 0) {
				pageCount = ConcreteAlbumData.getInstance().getDataList().size() / pageSize;
			} else {
				pageCount = ConcreteAlbumData.getInstance().getDataList().size() / pageSize + 1;
			}
			Log.d(TAG, "ConcreteAlbumData list size is " + ConcreteAlbumData.getInstance().getDataList().size());
		}

		currentpos = ConcreteAlbumData.getInstance().getPosition();
		loadable = ConcreteAlbumData.getInstance().isLoadable();
		allLoaded = ConcreteAlbumData.getInstance().isAllLoaded();
		dataCount = ConcreteAlbumData.getInstance().getDataCount();
		dataList = ConcreteAlbumData.getInstance().getDataList();
	}

	/**
	 * Order matters: the adapter is loaded and refreshed before setCurrentItem, so the target
	 * position exists in the pager.
	 */
	private void setupViews() {
		notifyAdapterLoaded();
		notifyAdapterChanged();
		updateHasMore();
		initData2();
		((ViewPager)refreshableView).setCurrentItem(currentpos);
	}

	/**
	 * Fills the singleton before starting the activity because the new instance reads it in
	 * onInitData; list must be non-null since its size is logged. FLAG_ACTIVITY_NEW_TASK allows a
	 * non-activity context.
	 */
	public static void startNewActivity(Context context, int pageSize, int currentPos, boolean allLoaded, boolean loadable, List<AlbumPicInfo> list, int listSize, boolean isCompleted,
										AlbumDisplayCallback listener, Displayable dataAccessCallback, AlbumActionListener praiseListener, PositionListener positionChangeListener) {
		Log.d(TAG, "startNewActivity pageSize:" + pageSize
				+ " position:" + currentPos
				+ " dataListSize:" + list.size()
				+ " dataTotal:" + listSize);
		ConcreteAlbumData.getInstance().setDataList(list);
		ConcreteAlbumData.getInstance().setDataCount(listSize);
		ConcreteAlbumData.getInstance().setPosition(currentPos);
		ConcreteAlbumData.getInstance().setAllLoaded(allLoaded);
		ConcreteAlbumData.getInstance().setLoadable(loadable);
		ConcreteAlbumData.getInstance().setCompleted(isCompleted);
		ConcreteAlbumData.getInstance().setPageSize(pageSize);
		ConcreteAlbumData.getInstance().setDisplayCallback(listener);
		ConcreteAlbumData.getInstance().setDataAccessCallback(dataAccessCallback);
		ConcreteAlbumData.getInstance().setActionListener(praiseListener);
		ConcreteAlbumData.getInstance().setPositionListener(positionChangeListener);

		Intent intent = new Intent(context, SocialConcreteAlbumActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	protected short getActionCode() {
		return 0;
	}

	@Override
	public void onPageChanged(int statusCode) {
		// Reports the status code to the base class as a load failure.
		Log.d(TAG, "onLoadFailed statusCode" + statusCode);
		super.onDataLoadFailed(statusCode, "", null, false);
	}

	//更新相册成功后，更新数据及UI
	@Override
	public void onDataLoaded(int count, List<AlbumPicInfo> list, Object object) {
		// Count and list are replaced before the base class is notified.
		dataCount = count;
		dataList = list;
		// The extra object must be a non-null Boolean; it becomes hasHeader, which updateHasMore
		// returns.
		hasHeader = (Boolean) object;
		super.onDataLoaded(null);
		//未在加载且有数据时，跳转到下一个图片
		if (!isCompleted && count != 0) {
			((ViewPager)refreshableView).setCurrentItem(currentpos + 1, true);
		}
	}

	@Override
	protected void onInitData(Bundle bundle) {
		super.onInitData(bundle);
		loadAlbumData();
	}

	@Override
	protected void onParsedData(Object result, Object object) {
		// hasMoreData() is passed as the loading flag, and this activity as the callback, so
		// results come back to onDataLoaded.
		if (loadCallback != null) {
			loadCallback.onAlbumUpdate(hasMoreData(), result, this);
		}
	}

	@Override
	protected boolean parseResponse(JsonObject response, Object object) {
		return false;
	}

	@Override
	protected void initListeners() {
		super.initListeners();

		((ViewPager)refreshableView).setOnPageChangeListener(new AlbumPageChangeListener(this));
	}

	@Override
	protected void initData() {
		setupViews();
	}

	//获取适配器，并设置监听器
	protected BaseFragmentPagerAdapter<AlbumPicInfo> createAlbumAdapter() {
		// The adapter receives the completed flag, the album action listener for praise and follow
		// updates, and pageRemoveListener for deletions.
		ConcreteAlbumAdapter adapter = new ConcreteAlbumAdapter(getSupportFragmentManager(),
				getContext(), ConcreteAlbumData.getInstance().isCompleted());
		adapter.setSelectionListener(ConcreteAlbumData.getInstance().getActionListener());
		adapter.setAlbumListener(pageRemoveListener);
		return adapter;
	}

	@Override
	protected Object createAdapter() {
		return createAlbumAdapter();
	}

	@Override
	protected boolean updateHasMore() {
		// Returns the flag last set in the constructor or by onDataLoaded rather than computing
		// it.
		return hasHeader;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsHelper.onPause(this);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Reads back the keys written in onSaveInstanceState, then rebuilds the pager at the saved
		// position.
		dataList = (List<AlbumPicInfo>) savedInstanceState.getSerializable("dataList");
		dataCount = savedInstanceState.getInt("dataCount");
		currentpos = savedInstanceState.getInt("position");
		setupViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsHelper.onResume(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// dataList must be Serializable for the cast; the position is taken from the pager so any
		// scrolling since the last change is kept.
		outState.putSerializable("dataList", (Serializable) dataList);
		outState.putInt("dataCount", dataCount);
		outState.putInt("position", ((ViewPager)refreshableView).getCurrentItem());
		super.onSaveInstanceState(outState);
	}
}
