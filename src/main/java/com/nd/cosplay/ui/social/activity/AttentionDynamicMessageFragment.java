/*
 * Shows a pull-to-refresh list of user notices, filled first from a per-user disk cache and then
 * from the server one numbered page at a time. requestFirstPage resets pageNumber to 1 and
 * requestNextPage increments it. onResponse replaces the list on a first-page reply and appends
 * otherwise, caches the raw first-page JSON and sends event 20. A page shorter than pageSize ends
 * paging. loadInitialData runs at most once until event 4 (logout) clears the list and resets that
 * guard.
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
import com.nd.cosplay.ui.social.adapter.NoticeAdapter;
import com.nd.cosplay.ui.social.common.BaseSubFragment;
import com.nd.cosplay.ui.social.common.SocialUiUtils;
import com.nd.cosplay.ui.social.webapi.jsondata.UserNotice;
import com.nd.cosplay.ui.social.webapi.jsondata.UserNoticeListJsonData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AttentionDynamicMessageFragment extends BaseSubFragment implements
		EventListener, JsonResponseCallback {

	protected LinearLayout loadingLayout3; // 加载动画
	AnimationDrawable loadingAnimation3; // 加载动画
	private PullToRefreshListView refreshListView;
	private NoticeAdapter adapter;
	/**
	 * True while the pending request is for page 1; onResponse reads it to replace rather than
	 * append and to write the cache.
	 */
	private Boolean isRefreshing;
	/**
	 * Set true by each first-page request and false once a page returns fewer than pageSize items.
	 */
	private Boolean hasMoreData;
	private List<UserNotice> noticeList = new ArrayList<UserNotice>();
	private int pageSize = 10;
	/**
	 * Number of the last page requested; 1 after a refresh, incremented before each next-page
	 * request.
	 */
	private int pageNumber = 1;
	private String cacheKey = null;

	/**
	 * Guards loadInitialData so the cache read and first request happen once until event 4 resets
	 * it.
	 */
	private Boolean loaded = false;
	/**
	 * When true, initViews loads data immediately; otherwise loading waits until the fragment
	 * becomes visible.
	 */
	private Boolean autoLoad = false;

	public AttentionDynamicMessageFragment() {
	}

	public AttentionDynamicMessageFragment(Boolean load) {
		autoLoad = load;
	}

	private void initViews(View view) {

		loadingLayout3 = (LinearLayout) view
				.findViewById(R.id.ll_attention_dynamic_load_animation);
		if (loadingLayout3 != null) {
			loadingAnimation3 = (AnimationDrawable) ((ImageView) loadingLayout3
					.findViewById(R.id.attention_dynmaic_loading_animation))
					.getBackground();
			loadingLayout3.setVisibility(View.GONE);
		}

		refreshListView = (PullToRefreshListView) view
				.findViewById(R.id.attention_dynamic_pull_refresh_list_view);
		refreshListView.setOnRefreshListener(refreshListener);
		refreshListView.setMode(Mode.PULL_FROM_START);
		refreshListView.setAutoLoadMoreDataFlag(true);

		ListView listView = refreshListView.getRefreshableView();

		adapter = new NoticeAdapter(getActivity());

		listView.setDividerHeight(1);
		listView.setAdapter(adapter);

		// A fresh list per view setup, so the cache and later replies fill an empty collection.
		noticeList = new ArrayList<UserNotice>();
		if (autoLoad) {
			loadInitialData();
		}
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
			// Key is class name + user id, e.g. user 42 gives "AttentionDynamicMessageFragment42";
			// onResponse writes the cache under the key set here.
			cacheKey = AttentionDynamicMessageFragment.class.getSimpleName()
					+ SettingsPrefs.getLong2(MyApplication.getAppContext(),
							"KEY_USER_SESSION_USER_ID", 0L);
			String jsonString = CacheFileManager.getInstance().readCache(
					cacheKey);
			if (jsonString != null && !jsonString.equals("")) {
				try {
					Gson gson = new Gson();
					UserNoticeListJsonData data = gson
							.fromJson(
									jsonString,
									new MessageNoticeListTypeToken(
											AttentionDynamicMessageFragment.this)
											.getType());
					// Cached notices show at once; the first-page reply clears them because
					// isRefreshing is true.
					noticeList.addAll(data.getData().getList());
					this.adapter.setItems(noticeList);
					this.adapter.notifyDataSetChanged();
				} catch (Exception e) {
					Log.e("AttentionDynamicMessageFragment", "loadCacheData,Exception:"+e.getMessage());
					e.printStackTrace();
				} finally {

				}
			}
		} catch (IOException e2) {
			e2.printStackTrace();
		}
	}

	final void requestFirstPage() {
		// Nothing is requested when logged out, so the list keeps whatever it shows.
		if (UserSession.getInstance().isLoggedIn()) {
			hasMoreData = true;
			isRefreshing = true;
			pageNumber = 1;
			refreshListView.setMode(Mode.PULL_FROM_START);
			refreshListView.setAutoLoadMoreDataFlag(true);

			ApiClient.getInstance().getHotSearchPage(pageNumber, pageSize,
					null, this);
		}
	}

	final void requestNextPage() {
		if (UserSession.getInstance().isLoggedIn()) {
			if (hasMoreData) {
				// The page number rises before the request, e.g. after page 1 this asks for page
				// 2.
				pageNumber++;
				isRefreshing = false;

				ApiClient.getInstance().getHotSearchPage(pageNumber, pageSize,
						null, this);
			}
		}
	}

	public void loadInitialData() {
		// Order matters: animation, cached notices, then the network request; loaded is set last
		// so later visibility changes do not repeat it.
		if (!loaded) {
			if (UserSession.getInstance().isLoggedIn()) {
				sendShowLoadingAnimation();
			}
			loadCacheData();
			requestFirstPage();
			loaded = true;
		}
	}

	@Override
	public void onEvent(int eventId, Object data) {
		// 4: 注销
		if (eventId == 4) {
			// Clearing the guard lets the next loadInitialData call read the cache and server
			// again.
			loaded = false;
			adapter.clearItems();
			adapter.notifyDataSetChanged();
		} 
	}

	protected void inflateContent(LayoutInflater inflater, ViewGroup container) {
		rootView = inflater
				.inflate(R.layout.widget_content_empty_view, container, false);
		initViews(inflater);
		initViews(rootView);

		setTitle(R.string.letter_message);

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

		// rootView is kept when the view is recreated, so inflation happens once; the event 4
		// listener is registered on every view creation and unregistered only in onDetach.
		if (null == rootView) {
			inflateContent(inflater, container);
		}
		EventCenter
		.registerListener(4, this);

		return rootView;
	}

	@Override
	public void onDestroyView() {
		((ViewGroup) rootView.getParent()).removeView(rootView);
		super.onDestroyView();
	}
	@Override
	public void onDetach() {
		super.onDetach();
		EventCenter.unregisterListener(4, this);
	}
	

	@Override
	public void onResponse(short methodId, int resultCode, JsonObject jsonOb,
			Object obj) {
		if (resultCode == 0) {
			// successfully
			switch (methodId) {
			case 144: // 通知列表
				// Only first-page replies are cached, and each one also sends event 20.
				if (isRefreshing) {
					
					CacheFileManager.getInstance().saveCache(cacheKey,
							jsonOb.toString());
					EventCenter.sendEvent(20);
				}
				UserNoticeListJsonData userNoticeListData;
				try {
					Gson gson = new GsonBuilder().create();
					// 转化Json
					userNoticeListData = gson.fromJson(jsonOb,
							new MessageNoticeListTypeTokenSecond(
									AttentionDynamicMessageFragment.this)
									.getType());

					// A page-1 reply replaces the list, including any cached notices.
					if (isRefreshing) {
						// 刷新操作，清空数据集合
						noticeList.clear();
					}
					noticeList.addAll(userNoticeListData.getData().getList());
					int size = userNoticeListData.getData().getList().size();

					// E.g. with pageSize 10, a page of 7 ends paging; a full page of 10 keeps it
					// open, and an empty next page then ends it.
					if (size < pageSize) {
						hasMoreData = false;
					}
					// 数据加载完毕

					if (noticeList.size() == 0 && size == 0) {
						// Reached only when both the list and this page are empty; the empty
						// content view is shown instead of the list.
						noticeList.clear();
						adapter.setItems(noticeList);
						adapter.notifyDataSetChanged();
						sendShowContent();
					} else {
						// 有数据，显示界面
						sendClearContent();
						refreshListView.setVisibility(View.VISIBLE);
						adapter.setItems(noticeList);
						// The filter date is set only on a refresh, from the reply's last notice
						// read time.
						if (isRefreshing){
							adapter.setFilterDate(userNoticeListData.getData().getLastNoticeReadTme());
						}
						adapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					Log.e("AttentionDynamicMessageFragment", "getAttentionDynamic,Exception:"+e.getMessage());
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

			SocialUiUtils.handleResponse(getContext(), resultCode, jsonOb);
		}
		// Runs after every reply, success or error, so the refresh indicator always stops.
		refreshListView.onRefreshComplete();
		sendShowLoading();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// Without autoLoad, data loads the first time the fragment becomes visible.
		if (isVisibleToUser && !autoLoad) {
			loadInitialData();
		}
	}

}
