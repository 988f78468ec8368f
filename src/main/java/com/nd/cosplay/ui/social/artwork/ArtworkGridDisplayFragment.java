/*
 * Grid display of artworks: it sets the grid layout and pull-view ids, builds an
 * ArtworkGridAdapter and refreshes through an XListRefreshController. Loading and parsing go
 * through the ArtworkListCallback passed in. Before the content is shown, the title is set from
 * the data listener's page index.
 */
package com.nd.cosplay.ui.social.artwork;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.ui.social.adapter.ArtworkGridAdapter;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.PullToRefreshHost;
import com.nd.cosplay.ui.social.common.XListRefreshController;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkInfo;

/**
 * 镜照九宫格形式列表
 */
@SuppressLint("ValidFragment")
public class ArtworkGridDisplayFragment extends BaseArtworkDisplayFragment {

	private static final String TAG7 = ArtworkGridDisplayFragment.class.getSimpleName();

	/**
	 * The no-argument constructor sets only the layout and pull-view ids; the other constructor
	 * chains to it first so those ids are set either way.
	 */
	public ArtworkGridDisplayFragment() {
		layoutId = R.layout.fragment_display_style_grid;
		pullViewId = R.id.display_style_grid;
	}

	public ArtworkGridDisplayFragment(View contentView, boolean xListViewFlg, boolean xListViewAlbumFlg, ArtworkListCallback loadArtworkListApi) {
		this();
		this.contentView = contentView;
		// The first flag sets lazyLoadEnabled and the second sets useToken, which decides in
		// parseData whether paging keeps a next token or a total count.
		lazyLoadEnabled = xListViewFlg;
		useToken = xListViewAlbumFlg;
		this.loadArtworkListApi = loadArtworkListApi;
		
		// Logs whether a callback was given, since without one loadData and parseData do nothing.
		Log.d(TAG7, "ILoadArtworkListApi is null ? " + (loadArtworkListApi == null));
	}
	
	public final static ArtworkGridDisplayFragment newInstance(View contentView, boolean xListViewFlg, boolean xListViewAlbumFlg, ArtworkListCallback loadArtworkListApi) {
		return new ArtworkGridDisplayFragment(contentView, xListViewFlg, xListViewAlbumFlg, loadArtworkListApi);
	}


	@Override
	protected ListDataAdapter<ArtworkInfo> createAdapter() {
		ArtworkGridAdapter adapter = new ArtworkGridAdapter(context, pageSize, itemListener, this, enableSoftInput);
		return adapter;
	}

	@Override
	protected void showContent() {
		// Refresh the title with the current count before showing the content
		if (getDataListener() != null) {
			int count = getDataListener().getPageIndex();
			titleView.setText(count);
		}
		super.showContent();
	}

	@Override
	protected PullToRefreshHost<?, ListDataAdapter<ArtworkInfo>> createPullView() {
		return new XListRefreshController<ArtworkInfo>();
	}

	@Override
	public void onPause() {
		super.onPause();
		AnalyticsHelper.onPageEnd(TAG7);
	}

	@Override
	public void onResume() {
		super.onResume();
		AnalyticsHelper.onPageStart(TAG7);
	}
}
