/*
 * Paged list display of artworks, the list counterpart of the grid display. It uses the list
 * layout and pull view, builds an ArtworkListAdapter that also receives the showCount flag, and
 * refreshes through a ListRefreshController. Requests and parsing are handed to the
 * ArtworkListCallback given at construction.
 */
package com.nd.cosplay.ui.social.artwork;

import android.annotation.SuppressLint;
import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.ui.social.adapter.ArtworkListAdapter;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.ListRefreshController;
import com.nd.cosplay.ui.social.common.PullToRefreshHost;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkInfo;

/**
 * 镜照图片列表分页形式
 */
@SuppressLint("ValidFragment")
public class ArtworkListDisplayFragment extends BaseArtworkDisplayFragment {

	private static final String TAG8 = ArtworkListDisplayFragment.class.getSimpleName();

	public ArtworkListDisplayFragment() {
		layoutId = R.layout.fragment_display_style_list;
		pullViewId = R.id.ptr_list;
	}

	public ArtworkListDisplayFragment(View contentView, boolean xListViewFlg, boolean xListViewAlbumFlg, ArtworkListCallback loadArtworkListApi) {
		this();
		this.contentView = contentView;
		// The first flag sets lazyLoadEnabled; the second sets useToken, which makes parseData
		// keep a next token instead of a total count.
		lazyLoadEnabled = xListViewFlg;
		useToken = xListViewAlbumFlg;
		this.loadArtworkListApi = loadArtworkListApi;
	}

	public final static ArtworkListDisplayFragment newInstance(View contentView, boolean xListViewFlg, boolean xListViewAlbumFlg, ArtworkListCallback loadArtworkListApi) {
		return new ArtworkListDisplayFragment(contentView, xListViewFlg, xListViewAlbumFlg, loadArtworkListApi);
	}

	@Override
	protected ListDataAdapter<ArtworkInfo> createAdapter() {
		// showCount is read only when the adapter is built, so a later setShowCount call does not
		// reach this adapter.
		ArtworkListAdapter adapter = new ArtworkListAdapter(context, pageSize, itemListener, this, showCount, enableSoftInput);
		return adapter;
	}

	@Override
	protected PullToRefreshHost<?, ListDataAdapter<ArtworkInfo>> createPullView() {
		return new ListRefreshController<ArtworkInfo>();
	}

	@Override
	public void onPause() {
		super.onPause();
		AnalyticsHelper.onPageEnd(TAG8);
	}

	@Override
	public void onResume() {
		super.onResume();
		AnalyticsHelper.onPageStart(TAG8);
	}
}
