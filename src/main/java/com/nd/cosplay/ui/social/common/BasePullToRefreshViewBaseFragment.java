/*
 * Drives a paged pull-to-refresh list inside a fragment. onCreateView builds the layout once, then
 * onStartLoad uses the load flags to decide between requesting at once, waiting for the first lazy
 * trigger, or showing only cached data. Each request goes through requestData, which calls the
 * subclass's loadData when online and otherwise falls back to the cached first page. Replies reach
 * onResponse and are parsed by parseData; handleData then feeds the adapter hooks and posts a UI
 * refresh. The refreshing flag, set by onEditCancelled and loadMoreData, tells each later step
 * whether the current request reloads from the top or adds a page.
 */
package com.nd.cosplay.ui.social.common;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.common.CacheFileManager;

import java.io.IOException;
import java.util.List;

public abstract class BasePullToRefreshViewBaseFragment<TData, TAdapter> extends BaseSubFragment
		implements JsonResponseCallback, Displayable, CommentEditCallback, SelectableItem, LoadMoreListener,
		RefreshStateListener, ItemClickListener, ListScrollListener, TouchEventListener {

	protected static final String tag = BasePullToRefreshViewBaseFragment.class.getSimpleName();
	/**
	 * Shared by all instances; parseCache uses it to turn cached text back into a JsonObject.
	 */
	public static Gson gson = new GsonBuilder().create();
	protected RefreshStateListener refreshListener = null;
	
	public boolean pullFromStart = true;	// 是否从顶部下拉刷新，默认为true
	protected boolean autoLoadEnabled = true;	//是否自动加载
	protected boolean loadOnCreate = true; //创建视图时是否立即加载数据
	protected boolean lazyLoadEnabled = false;  // 是否开启延迟加载
	protected boolean pendingLoad = false; // 是否已等待加载
	protected boolean visibleOnce = false; // 是否可见过一次
	protected boolean refreshEnabled = false; //是否允许请求数据
	protected boolean refreshOnResume = true;
	protected boolean viewCreated = false;
	
	/**
	 * True while the pending request reloads from the first page and false while it fetches the
	 * next page; handleData, updateViews and onResponse branch on it, and only refreshes write the
	 * cache.
	 */
	public boolean refreshing = true;

	protected PullToRefreshHost<?,TAdapter> pullView = null;
	public TAdapter adapter = null;	//数据adapter
	public List<TData> dataList = null;
	private ListScrollListener loadListener = null;
	private TouchEventListener touchListener = null;
	private PageIndexProvider dataListener = null;
	protected Integer layoutId = null; //子类中设置
	protected Integer pullViewId = null; //子类中设置
	protected boolean cacheLoaded = false;
	protected boolean cacheEnabled = true;
	/**
	 * Rebuilt from the request type and getCacheTime on every save and read, so saveCache and
	 * getDisplayText use the same key.
	 */
	private String cacheKey =  null;
	
	/**
	 * Shows the load result on the UI thread; the context must be an Activity for the cast to
	 * succeed.
	 */
	private void postLoadingState(boolean loadSuccessed, boolean isNetworkAvailable) {
		FragmentToastRunnable toastRunnable = new FragmentToastRunnable(BasePullToRefreshViewBaseFragment.this, isNetworkAvailable, loadSuccessed);
		((Activity)getContext()).runOnUiThread(toastRunnable);
	}
		
	/**
	 * 从第一页重新请求列表数据
	 */
	@Override
	public void onEditCancelled() {
		// This is the reload-from-top path used by onRefreshStart and onRetryClick;
		// setChecked(true) runs before getSelectedItem, so the request carries the reset page or
		// token.
		refreshing = true;
		setChecked(refreshing);
		requestData(getSelectedItem(), null);
	}
	
	/**
	 * 加载缓存数据
	 */
	protected boolean loadCachedData() {
		// Reads the cache text through getDisplayText and parses it; with caching off it returns
		// false without touching the cache.
		return cacheEnabled ? parseCache(getDisplayText()) : false;
	}
	
	@Override
	protected boolean isNetworkConnected() {
		// When offline, the loading state is delayed and, on a refresh, the loading view is also
		// sent; when online, any empty view is hidden before the caller requests.
		if (!isNetworkAvailable(getContext())) {
			sendLoadDelayed();
			if (isRefreshing())
				sendShowLoading();
			return false;
		} else {
			sendHideEmpty();
			return true;
		}
	}
	
	/**
	 * 加载更多数据
	 */
	public void loadMoreData() {
		// Clearing refreshing before setChecked makes the subclass advance to the next page
		// instead of resetting to the first.
		refreshing = false;
		setChecked(refreshing);
		requestData(getSelectedItem(), null);
	}
	
	/**
	 * 根据请求模式，改变拉动模式
	 */
	public void updatePullMode() {
		// hasLoaded, set by updateHasMore, decides whether end-of-list loading stays on. For
		// example, with pullFromStart true and a full last page the mode is PULL_FROM_START, and
		// with a short page it is PULL_FROM_START_AUTO_LOADING_DISABLE; with pullFromStart false
		// and no more data, pulling is DISABLED.
		if (pullFromStart)
			if (autoLoadEnabled && hasLoaded)
				pullView.setRefreshMode(RefreshMode.PULL_FROM_START);
			else
				pullView.setRefreshMode(RefreshMode.PULL_FROM_START_AUTO_LOADING_DISABLE);
		else
			if (autoLoadEnabled && hasLoaded)
				pullView.setRefreshMode(RefreshMode.PULL_FROM_END);
			else
				pullView.setRefreshMode(RefreshMode.DISABLED);
	}
	
	/**
	 * 获得当前下拉对象的状态 
	 * @return 引用的状态
	 */
	public Object getCurrentState() {
		return pullView.getRefreshView();
	}
	
	public ListScrollListener getLoadListener() {
		return loadListener;
	}
	
	public TouchEventListener getTouchListener() {
		return touchListener;
	}
	
	public PageIndexProvider getDataListener() {
		return dataListener;
	}
	
	/**
	 *	创建视图前调用，子类在此初始化layoutId、pullViewId等配置
	 */
	protected void onPreCreate() {
		
	}
	
	protected boolean isRefreshing() {
		return refreshing;
	}
	
	protected boolean updateHasMore() {
		// A full page suggests more rows: with pageSize 10, ten rows give true and seven give
		// false. dataList must not be null here.
		hasLoaded = dataList.size() >= pageSize;
		return hasLoaded;
	}
	
	protected abstract short getRequestType();

	/**
	 * 数据加载失败时的处理
	 */
	public void onDataLoadFailed(int requestCode, String failedString, Object extraData, boolean isNetworkRequestFailed) {
		sendLoadDelayed();
		if (isRefreshing())
			sendShowLoading();
		// A null message, as sent for a non-zero status code, is only logged; a message is toasted
		// only when the caller flags a network request failure.
		if (failedString == null)
			Log.d(tag, "dataLoadFailed:" + requestCode + " - failed string is null.");
		else {
			Log.d(tag, "dataLoadFailed:" + requestCode + " - " + failedString);
			if (isNetworkRequestFailed)
				ToastUtils.showToast(this.getContext(), failedString);
		}
	}
	
	/**
	 * @brief 初始化视图
	 * @param inflater LayoutInflater对象
	 */
	protected abstract void initView(LayoutInflater inflater);

	
	/**
	 * 根据layoutId创建主视图并初始化下拉控件
	 */
	protected void inflateLayout(LayoutInflater inflater, ViewGroup container) {
		if (layoutId == null) {
			Log.d(tag, "main layout id is null.");
			return;
		}
		// rootView must exist before initPullView binds to it, and pullView must exist before the
		// header and footer views are added below.
		rootView = inflater.inflate(layoutId, container, false);
		initPullView();
		initViews(inflater);
		initView(inflater);
		if (contentView != null)
			pullView.addHeaderView(contentView);
		if (placeholderView != null) {
			pullView.addFooterView(placeholderView);
		}
		// The adapter is created last, after the pull view and its header and footer views are in
		// place.
		initAdapter();
	}

	@Override
	public void onTouchEvent(View v, MotionEvent ev) {
		if (getTouchListener() != null)
			getTouchListener().onTouchEvent(v, ev);
	}

	public void setRefreshListener(RefreshStateListener listener) {
		refreshListener = listener;
	}
	
	/**
	 * 设置当前的数据页码提供类监听类
	 * @param listener 页码提供类监听
	 */
	public void setDataListener(PageIndexProvider listener) {
		dataListener = listener;
	}
	
	public void setLoadListener(ListScrollListener listener) {
		loadListener = listener;
	}

	@Override
	public void onScroll(Object view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (getLoadListener() != null)
			getLoadListener().onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}
	
	protected abstract void loadData(Object currentData, Object extraData);
		
	public void handleData(Object returnData, boolean hasMore) {
		// With no list yet, nothing is handed on or redrawn.
		if (dataList != null) {
			// A refresh calls appendData and a next-page load calls refreshAdapter; in the token
			// subclass the first replaces the adapter's rows and the second adds to them.
			if (isRefreshing())
				appendData();
			else
				refreshAdapter();
			
			// Network replies pass hasMore false, so the has-more state is recomputed from the new
			// rows; cache loads pass true and skip that step.
			if (!hasMore)
				updateHasMore();
			
			((Activity)getContext()).runOnUiThread(new FragmentRefreshRunnable(this, hasMore));
		}
	}
	
	protected abstract boolean parseData(JsonObject returnData, Object extraData);
	
	// 通知adapter更新其内容
	protected abstract void notifyAdapter();
	
	protected void initPullView() {
		// Binding needs the rootView from inflateLayout; this fragment then receives the pull
		// view's refresh, click, scroll and touch events and forwards scroll and touch events to
		// the optional listeners.
		pullView = createPullView();
		pullView.bindRefreshView(rootView, pullViewId);
		pullView.setRefreshListener(this);
		pullView.setItemClickListener(this);
		pullView.setScrollListener(this);
		pullView.setTouchListener(this);	
	}
	
	@Override
	public void onScrollStateChanged(int scrollState) {
		if (getLoadListener() != null)
			getLoadListener().onScrollStateChanged(scrollState);
	}
	
	// get and parse data follows
	public void requestData(Object currentState, Object extraData) {
		// Requests stay blocked until onStartLoad or onLoadMore sets refreshEnabled.
		if (!refreshEnabled) {
			Log.d(tag, "Not enable refresh data right now.");
			return;
		}
		// Offline with caching on, a refresh with no usable cache reports failure and shows the
		// empty view, while a next-page request or a successful cache load reports success.
		// Because of the &&, a next-page request never reads the cache.
		boolean networAvailable = isNetworkConnected();
		if (networAvailable)
			loadData(currentState, extraData);
		else
			if (cacheEnabled)
				if (isRefreshing() && !loadCachedData()) {
					postLoadingState(false, networAvailable);
					sendShowEmpty();
				} else
					postLoadingState(true, networAvailable);
			else {
				postLoadingState(false, networAvailable);
				sendShowEmpty();
			}
	}
	
	public void saveCache(String json) {
		if (cacheEnabled) {
			// With request type 5 and cache time 0 the key is "BasePullToRefreshViewFragment.5.0";
			// getDisplayText builds the identical key to read it back.
			cacheKey = BasePullToRefreshViewFragment.class.getSimpleName() + "." + getRequestType() + "." + getCacheTime();
			CacheFileManager.getInstance().saveCache(cacheKey, json);
		}
	}
	
	public void updateViews() {
		// The adapter is notified before the pull view finishes, so the finished view shows the
		// new rows.
		notifyAdapter();
		if (isRefreshing()) {
			sendShowLoading();
			pullView.refreshComplete();
			if (isAdapterEmpty())
				sendShowContent();
			else
				sendClearContent();
		} else {
			pullView.loadMoreComplete();
		}
		// hasLoaded must be recomputed before updatePullMode reads it.
		updateHasMore();
		updatePullMode();
	}
	
	protected long getCacheTime() {
		// Part of the cache key; the default of 0 keeps one cache entry per request type.
		return 0;
	}
	
	protected boolean parseCache(String json) {
		// Null or empty text means there is no cache, so the method returns false without parsing.
		if (json == null || json.isEmpty())
			return false;
		
		try {
			JsonObject root = gson.fromJson(json, JsonObject.class);
			if (parseData(root, null)) {
				if (cacheEnabled)
					cacheLoaded = true;
				// Passing hasMore true leaves hasLoaded as it was instead of recomputing it from
				// the cached rows.
				handleData(null, true);
				return true;
			}
		} catch (Exception e) {
			// Malformed cache text or a throwing parseData ends here, and the method returns
			// false.
			Log.e(tag, "parseCacheData, Exception:" + e.getMessage());
			e.printStackTrace();
		}
		return false;
	}
	
	@Override
	public void onRefreshStart() {
		// Reloads from the first page first, then tells the outer listener.
		onEditCancelled();
		if (refreshListener != null)
			refreshListener.onRefreshStart();
	}

	@Override
	public void onRefreshEnd() {
		// The end-of-list pull loads the next page before the outer listener hears of it.
		loadMoreData();
		if (refreshListener != null)
			refreshListener.onRefreshEnd();
	}
	
	@Override
	protected void onInitContentViews() {
		pullView.addFooterView(contentContainer);
	}

	@Override
	public void onRetryClick() {
		// The cache is read on each retry until it has loaded once; with caching off,
		// loadCachedData returns false at once. A first-page request follows either way.
		if (refreshOnResume && (!cacheEnabled || (cacheEnabled && !cacheLoaded)))
			loadCachedData();
		onEditCancelled();
	}

	@Override
	protected void onLoadData() {
		// Only ends the pull view's spinner and resets the pull mode; no data is requested. The
		// null check covers calls made before the pull view exists.
		if (pullView != null) {
			if (isRefreshing())
				pullView.refreshComplete();
			else
				pullView.loadMoreComplete();
			updatePullMode();
		}
	}

	protected abstract TAdapter createAdapter();
	
	protected void onStartLoad() {
		// Marks a load as due so that a later onLoadMore can start it. Loading on create without
		// lazy load, or with lazy load once the fragment has been seen, enables requests and
		// reloads. Lazy load that has not yet been seen only settles the pull view. With
		// loadOnCreate off, requests are enabled but only the cache is shown, and the pull view is
		// settled if there is none.
		pendingLoad = true;
		if (loadOnCreate)
			if (lazyLoadEnabled)
				if (visibleOnce) {
					refreshEnabled = true;
					onRetryClick();
				} else
					onLoadData();
			else {
				refreshEnabled = true;
				onRetryClick();
			}
		else {
			refreshEnabled = true;
			if (!loadCachedData())
				onLoadData();
		}
	}
	
	protected void onViewCreated2() {
		
	}

	protected abstract PullToRefreshHost<?, TAdapter> createPullView();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (getContext() == null)
			setContext(getActivity());
		// 主视图只创建一次
		if (rootView == null) {
			// Subclasses set layoutId and pullViewId in onPreCreate, which must run before
			// inflateLayout reads them.
			onPreCreate();
			inflateLayout(inflater, container);
			viewCreated = true;
			onStartLoad();
		}
		// Runs on every call, including when the existing root view is reused.
		onViewCreated2();
		return rootView;
	}

	/**
	 * 处理服务端返回的数据
	 */
	@Override
	public void onResponse(short actionId, int statusCode, JsonObject response, Object extraData) {
		// A null reply counts as a network failure, and a fixed message is toasted.
		if (response == null) {
			Log.e(tag, "actionId:" + (int) actionId + " statusCode:" + statusCode + "Response JsonObject is null.");
			onDataLoadFailed(statusCode, "\u670d\u52a1\u7aef\u51fa\u9519", extraData, true);
			return;
		}
		Log.d(tag, "actionId:" + (int) actionId + " statusCode:" + statusCode + " response:" + response.toString());
		// Replies for other request types are logged but otherwise ignored.
		if (actionId != getRequestType())
			return;
		// A non-zero status reports failure without a toast, then hands the reply to SocialUiUtils
		// with a callback bound to this fragment.
		if (statusCode != 0) {
			onDataLoadFailed(statusCode, null, extraData, false);
			SocialUiUtils.handleResponseWithCallback(getContext(), statusCode, response, new FragmentCallback(this, extraData));
			return;
		}
		try {
			// Only first-page replies are cached, and they are saved before parsing, so a reply
			// that then fails to parse is still stored.
			if (cacheEnabled && isRefreshing())
				saveCache(response.toString());
			if (parseData(response, extraData))
				handleData(extraData, false);
			else
				onDataLoadFailed(statusCode, "\u89e3\u6790\u9519\u8bef", extraData, true);
		} catch (Exception e) {
			Log.e(tag, "Action:" + (int) getRequestType() + " , Exception:" + e.getMessage());
			e.printStackTrace();
			onDataLoadFailed(statusCode, "\u89e3\u6790\u9519\u8bef", extraData, true);
		}
	}
	
	protected abstract void initAdapter();
	
	@Override
	public void onLoadMore() {
		// Acts as the lazy-load trigger. It does nothing once requests are enabled or when lazy
		// load is off; otherwise it marks the fragment as seen and, if onStartLoad has already
		// run, enables requests and reloads from the top.
		if (refreshEnabled || !lazyLoadEnabled)
			return;
		
		if (!visibleOnce)
			visibleOnce = true;
		if (pendingLoad) {
			refreshEnabled = true;
			onRetryClick();
		}
	}
	
	protected abstract void refreshAdapter();
	
	protected abstract void appendData();

	@Override
	public String getDisplayText() {
		String json = null;
		
		if (cacheEnabled) {
			cacheKey = BasePullToRefreshViewFragment.class.getSimpleName() + "." + getRequestType() + "." + getCacheTime();
		
			try {
				// An IOException while reading is logged, and the method returns null.
				json = CacheFileManager.getInstance().readCache(cacheKey);
			} catch (IOException e) {
				Log.e(tag, "getCacheData, Exception:" + e.getMessage());
				e.printStackTrace();
			}
		}
		return json;
	}
	
	protected abstract boolean isAdapterEmpty();

	@Override
	public boolean isDisplayable() {
		// Displayable only when caching is on and the cache entry holds non-empty text.
		if (cacheEnabled) {
			String json = getDisplayText();
			return ((json != null) && !json.isEmpty());
		}
		return false;
	}

}
