/*
 * Shows a pull-to-refresh list of operations by followed users for one page type, filled first
 * from a per-user disk cache and then from the server. Paging uses a cursor: requestFirstPage
 * sends an empty lastOperateTime, and each reply's last item supplies the operate time that
 * requestNextPage sends next. onResponse replaces the list on a first-page reply and appends
 * otherwise, caches the raw first-page JSON, and stops load-more once a page comes back empty.
 * loadInitialData runs at most once per dataLoaded cycle, from initViews when built with load=true
 * or else on first visibility. Event 4 clears the list and resets that cycle.
 */
package com.nd.cosplay.ui.social.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.cosplay.R;
import com.nd.cosplay.app.EventCenter;
import com.nd.cosplay.app.EventListener;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.utils.SettingsPrefs;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.common.CacheFileManager;
import com.nd.cosplay.ui.social.adapter.AttentionDynamicAdapter;
import com.nd.cosplay.ui.social.common.BaseSubFragment;
import com.nd.cosplay.ui.social.common.SocialUiUtils;
import com.nd.cosplay.ui.social.webapi.jsondata.AttentionDynamicData;
import com.nd.cosplay.ui.social.webapi.jsondata.AttentionDynamicOperate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 关注主题绑定 关注的人发表的主题 关注的人点赞的主题
 */
public class AttentionDynamicFragment extends BaseSubFragment implements
		EventListener, JsonResponseCallback {

	protected LinearLayout loadingLayout2; // 加载动画
	AnimationDrawable loadingAnimation2; // 加载动画
	private PullToRefreshListView refreshListView;
	private AttentionDynamicAdapter adapter;
	/**
	 * True while the pending request is a first-page one; onResponse reads it to choose between
	 * replacing and appending and whether to write the cache.
	 */
	private Boolean isRefreshing;
	/**
	 * Set true by each first-page request and false once a page returns no items; it gates
	 * requestNextPage.
	 */
	private Boolean hasMoreData;
	private List<AttentionDynamicOperate> operateList = new ArrayList<AttentionDynamicOperate>();
	private int pageSize = 10;
	private int pageNumber = 1;
	private String cacheKey = null;
	/**
	 * Paging cursor: the operate time of the last item received, sent with each next-page request.
	 */
	private String lastOperateTime = null;
	public int pageType = 1; // 0 暂没有使用 1 关注的人发表的主题 2 关注的人点赞的主题

	/**
	 * Guards loadInitialData so cache reading and the first request happen once until event 4
	 * resets it.
	 */
	private Boolean dataLoaded = false;
	/**
	 * When true, initViews loads data at once; when false, loading waits for setUserVisibleHint to
	 * report the fragment visible.
	 */
	private Boolean loadOnCreate = false;

	public AttentionDynamicFragment() {
		super();
	}

	public AttentionDynamicFragment(int type) {
		this(type, false);
	}

	public AttentionDynamicFragment(int type, Boolean load) {
		super();
		pageType = type;
		loadOnCreate = load;
	}

	private void initViews(View view) {

		loadingLayout2 = (LinearLayout) view
				.findViewById(R.id.ll_attention_dynamic_load_animation);
		// The layout may lack the animation view, so the lookup is guarded and the animation stays
		// null then.
		if (loadingLayout2 != null) {
			loadingAnimation2 = (AnimationDrawable) ((ImageView) loadingLayout2
					.findViewById(R.id.attention_dynmaic_loading_animation))
					.getBackground();
			loadingLayout2.setVisibility(View.GONE);
		}

		refreshListView = (PullToRefreshListView) view
				.findViewById(R.id.attention_dynamic_pull_refresh_list_view);
		refreshListView.setOnRefreshListener(refreshListener);
		refreshListView.setMode(Mode.PULL_FROM_START);
		refreshListView.setAutoLoadMoreDataFlag(true);

		ListView listView = refreshListView.getRefreshableView();

		adapter = new AttentionDynamicAdapter(getActivity(), pageType);

		listView.setDividerHeight(1);
		listView.setAdapter(adapter);

		// A fresh list per view setup, so the cache and later replies fill an empty collection.
		operateList = new ArrayList<AttentionDynamicOperate>();

		if (loadOnCreate) {
			loadInitialData();
		}

		// 3: 刷新关注列表  4: 注销
		if (pageType == 1) {
			EventCenter.registerListener(3, this);
		}
		EventCenter
				.registerListener(4, this);
	}

	private OnRefreshListener2<ListView> refreshListener = new OnRefreshListener2<ListView>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> view) {
			requestFirstPage();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> view) {

			// With no more data, auto load-more is switched off and only pull-from-start stays
			// enabled.
			if (hasMoreData) {
				requestNextPage();
			} else {
				refreshListView.setMode(Mode.PULL_FROM_START);
				refreshListView.setAutoLoadMoreDataFlag(false);
			}
		}
	};

	private void loadCacheData() {
		try {
			// Key is class name + user id + page type as plain string concatenation, e.g. user 42
			// and type 2 give "AttentionDynamicFragment422"; onResponse builds the same key.
			cacheKey = AttentionDynamicFragment.class.getSimpleName()
					+ SettingsPrefs.getLong2(MyApplication.getAppContext(),
							"KEY_USER_SESSION_USER_ID", 0L) + pageType;
			String jsonString = CacheFileManager.getInstance().readCache(
					cacheKey);
			// A missing or empty cache entry skips parsing, leaving the list empty until the
			// server replies.
			if (jsonString != null && !jsonString.equals("")) {
				try {
					Gson gson = new Gson();
					AttentionDynamicData d = gson
							.fromJson(
									jsonString,
									new AttentionDynamicTypeToken(
											AttentionDynamicFragment.this)
											.getType());
					// Cached items are shown at once; the first-page reply clears them because
					// isRefreshing is true.
					operateList
							.addAll(d.getAttentionDynamic().getmOperateList());
					adapter.setItems(operateList);
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
					Log.e("AttentionDynamicFragment", "loadCacheData,Exception:"+e.getMessage());
					e.printStackTrace();
				} finally {

				}
			}
		} catch (IOException e2) {
			e2.printStackTrace();
		}
	}

	final void requestFirstPage() {
		// Nothing is requested when logged out, so the list keeps whatever it already shows.
		if (UserSession.getInstance().isLoggedIn()) {
			hasMoreData = true;
			isRefreshing = true;
			// Resetting the cursor is the only request parameter that differs from
			// requestNextPage.
			lastOperateTime = "";
			refreshListView.setMode(Mode.PULL_FROM_START);
			refreshListView.setAutoLoadMoreDataFlag(true);

			ApiClient.getInstance().getUpdatedTopics(pageSize, lastOperateTime,
					pageType, this);
		}
	}

	final void requestNextPage() {
		if (UserSession.getInstance().isLoggedIn()) {
			if (hasMoreData) {
				// A next-page reply must be appended, not replace the list, so the flag is cleared
				// before the request.
				isRefreshing = false;

				ApiClient.getInstance().getUpdatedTopics(pageSize,
						lastOperateTime, pageType, this);
			}
		}
	}

	public void loadInitialData() {
		// Order matters: the animation shows, cached items fill the list, then the network request
		// goes out; dataLoaded is set last so later visibility changes do not repeat this.
		if (!dataLoaded) {
			if (UserSession.getInstance().isLoggedIn()) {
				sendShowLoadingAnimation();
			}
			loadCacheData();
			requestFirstPage();
			dataLoaded = true;
		}
	}

	@Override
	public void onEvent(int eventId, Object data) {
		// Event 3 empties the list and reloads the first page with the loading animation shown.
		if (eventId == 3) {
			adapter.clearItems();
			adapter.notifyDataSetChanged();
			sendShowLoadingAnimation();
			requestFirstPage();
		}else if(eventId == 4){
			// Event 4 only clears the list and the loaded flag, so the next loadInitialData call
			// reads the cache and server again.
			dataLoaded = false;
			adapter.clearItems();
			adapter.notifyDataSetChanged();
		} 
	}

	protected void inflateContent(LayoutInflater inflater, ViewGroup container) {
		rootView = inflater
				.inflate(R.layout.widget_content_empty_view, container, false);
		initViews(inflater);
		initViews(rootView);

		if (pageType == 1) {
			setTitle(R.string.attention_topic);
		} else if (pageType == 2) {
			setTitle(R.string.attention_topic_zan);
		}

		// contentContainer comes from the base class and is added as a footer of the list.
		if (contentContainer != null) {
			refreshListView.getRefreshableView()
					.addFooterView(contentContainer);
		}
	}

	@Override
	protected void onInitContentViews() {

	}

	@Override
	protected void onRetryClick() {

	}

	@Override
	protected void onLoadData() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (getContext() == null) {
			setContext(getActivity());
		}

		// rootView is kept when the view is recreated; then only the listeners are re-registered,
		// because onDestroyView unregistered them.
		if (null == rootView) {
			inflateContent(inflater, container);
		} else {
			if (pageType == 1) {
				EventCenter.registerListener(3, this);
			}
			EventCenter.registerListener(4, this);
		}

		return rootView;
	}

	@Override
	public void onDestroyView() {
		((ViewGroup) rootView.getParent()).removeView(rootView);
		// Unregistration mirrors the registration: event 3 for type 1 only, event 4 always.
		if (pageType == 1) {
			EventCenter.unregisterListener(3, this);
		}
		EventCenter
		.unregisterListener(4, this);
		super.onDestroyView();
	}

	@Override
	public void onResponse(short methodId, int resultCode, JsonObject jsonOb,
			Object obj) {
		if (resultCode == 0) {
			// successfully
			switch (methodId) {
			case 36: // 关注动态
				// Only first-page replies are cached, and for type 2 they also send event 19.
				if (isRefreshing) {
					// The key is built here too, in the same format, in case loadCacheData has not
					// run.
					if (cacheKey == null) {
						cacheKey = AttentionDynamicFragment.class
								.getSimpleName()
								+ SettingsPrefs
										.getLong2(
												MyApplication.getAppContext(),
												"KEY_USER_SESSION_USER_ID",
												0L) + pageType;
					}
					CacheFileManager.getInstance().saveCache(cacheKey,
							jsonOb.toString());
					if (pageType == 2){
						EventCenter.sendEvent(19);
					}
					
				}
				AttentionDynamicData attentionDynamic;
				try {
					Gson gson = new GsonBuilder().create();
					// 转化Json
					attentionDynamic = gson
							.fromJson(
									jsonOb,
									new AttentionDynamicDataTypeToken(
											AttentionDynamicFragment.this)
											.getType());

					if (isRefreshing) {
						operateList.clear();
					}
					operateList.addAll(attentionDynamic.getAttentionDynamic()
							.getmOperateList());
					// 数据加载完毕
					int size = attentionDynamic.getAttentionDynamic()
							.getmOperateList().size();
					// An empty page ends paging; otherwise the last item's operate time becomes
					// the cursor. A full page of 10 items keeps paging open even if it was the
					// last.
					if (size == 0) {
						hasMoreData = false;
					} else {
						lastOperateTime = attentionDynamic.getAttentionDynamic()
								.getmOperateList().get(size - 1).getOperateTime();
					}

					// When both the list and this page are empty, the empty content view is shown;
					// otherwise the list is made visible.
					if (operateList.size() == 0 && size == 0) {
						operateList.clear();
						adapter.setItems(operateList);
						adapter.notifyDataSetChanged();
						sendShowContent();
					} else {
						// 有数据，显示界面
						sendClearContent();
						refreshListView.setVisibility(View.VISIBLE);
						adapter.setItems(operateList);
						// The keyword is set only on a type-2 refresh, from the reply's last news
						// read time.
						if (pageType == 2 && isRefreshing){
							adapter.setKeyword(attentionDynamic
									.getAttentionDynamic().getLastNewsReadTime());
						}
						adapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					Log.e("AttentionDynamicFragment", "getAttentionDynamic,Exception:"+e.getMessage());
					e.printStackTrace();
					// If parsing fails, the reply's "Result" text, when present, is shown as a
					// toast.
					if (jsonOb.get("Result") != null) {
						String result = jsonOb.get("Result").getAsString();
						Toast.makeText(getActivity(), result, Toast.LENGTH_SHORT)
								.show();
					}
				} finally {

				}

				// Paging has ended, so pull-up and auto load-more are turned off.
				if (!hasMoreData) {
					refreshListView.onRefreshComplete();
					refreshListView.setMode(Mode.PULL_FROM_START);
					refreshListView.setAutoLoadMoreDataFlag(false);
				}

				break;
			default:
				break;
			}
		} else {
			// request error
			SocialUiUtils.handleResponse(getActivity(), resultCode, jsonOb);
		}
		// Runs after every reply, success or error, so the refresh indicator always stops.
		refreshListView.onRefreshComplete();
		sendShowLoading();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// Without loadOnCreate, data loads the first time the fragment becomes visible.
		if (isVisibleToUser && !loadOnCreate) {
			loadInitialData();
		}
	}


}
