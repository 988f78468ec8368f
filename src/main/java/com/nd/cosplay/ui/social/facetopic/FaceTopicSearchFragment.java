/*
 * Grid page of face-topic search results for one face type. search stores the keyword, sets state
 * 1 and reloads through onRetryClick. loadPage sends a request only when a keyword is present.
 * parseData fills the list and totalCount and reports the count to the callback. reset clears the
 * keyword, sets state 2, empties the data and adapter, and shows the empty view. Cache, messages
 * and load-on-create are all off in the typed constructor.
 */
package com.nd.cosplay.ui.social.facetopic;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.BasePullToRefreshGridFragment;
import com.nd.cosplay.ui.social.search.Searchable;
import com.nd.cosplay.ui.social.webapi.jsondata.FaceTopicData;
import com.nd.cosplay.ui.social.webapi.jsondata.FaceTopicListJsonData;

import java.lang.reflect.Type;

@SuppressLint("ValidFragment")
public class FaceTopicSearchFragment extends BasePullToRefreshGridFragment implements Searchable {
	
	private String keyword;
	
	private TextView emptyHintView;
	private View emptyView;
	private int pageIndex = 0;
	private int faceType = 1;
	private FaceTopicResultCallback callback;

	public FaceTopicSearchFragment() {
		super(R.layout.share_base_list_view, R.id.empty_layout);
		pageSize = 30;
	}

	public FaceTopicSearchFragment(int faceType, FaceTopicResultCallback callback) {
		super(R.layout.share_base_list_view, R.id.empty_layout);
		pageSize = 30;
		this.faceType = faceType;
		// Nothing loads until search supplies a keyword.
		loadOnCreate = false;
		cacheEnabled = false;
		messageEnabled = false;
		autoLoadEnabled = true;
		pullFromStart = false;
		this.callback = callback;
	}
	
	public static Fragment newInstance(int type, FaceTopicResultCallback callback) {
		// Any type other than 1 becomes 2.
		if (type == 1) {
			type = 1;
		} else {
			type = 2;
		}
		
		return new FaceTopicSearchFragment(type, callback);
	}
	
	@Override
	protected short getRequestType() {
		return 64;
	}
	
	@Override
	protected void loadPage(int page, Object tag) {
		// Without a keyword no request is made.
		if (keyword != null && keyword.length() > 0) {
			ApiClient.getInstance().searchFaceTopic(faceType, keyword, pageSize, page, tag, this);
		}
	}
	
	@Override
	protected void clearContent() {
		// Hides the empty view and shows contentLayout; sendShowContent does the reverse.
		emptyView.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void sendShowContent() {
		emptyView.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.GONE);
	}
	
	@Override
	protected void initView(LayoutInflater layoutInflater) 
	{
		emptyView = rootView.findViewById(R.id.empty_layout);
		contentLayout = (LinearLayout) rootView.findViewById(R.id.content_layout);
		
		if (contentLayout != null) {
			emptyHintView = (TextView) contentLayout.findViewById(R.id.hint);
			emptyHintView.setText(R.string.empty_favorite_unknown);			
		}
	}
	
	@Override
	protected void initContentLayout(LayoutInflater layoutInflater) {
	
	}
	
	@Override
	public int getSearchState() {
		return pageIndex;
	}
	
	@Override
	public void search(String keyword) {
		// getSearchState reports 0 before any call, 1 after search and 2 after reset.
		pageIndex = 1;
		this.keyword = keyword;
		onRetryClick();
	}

	
	@Override
	public void reset() {
		pageIndex = 2;
		keyword = null;
		totalCount = 0;
		contentEnabled = false;
		// Views are cleared only once they exist and an adapter is set; otherwise only the fields
		// are reset. contentEnabled stays false while clearing and is set back to true only on
		// that path.
		if (viewCreated && adapter != null) {
			if (dataList != null) {
				dataList.clear();
			}
			
			if (adapter != null) {
				((ListDataAdapter<?>) adapter).clearItems();
			}
			
			updateViews();
			sendShowContent();
			contentEnabled = true;
		}
	}

	@Override
	protected boolean parseData(JsonObject data, Object tag) {
		boolean succeed = false;
		
		Type type = new FaceTopicSearchListType(this).getType();
		FaceTopicListJsonData faceTopicListdata = gson.fromJson(data, type);
		
		if (faceTopicListdata != null && faceTopicListdata.getData() != null) {
			dataList = faceTopicListdata.getData().getDataList();
			totalCount = faceTopicListdata.getData().getDataCount();
			
			if (callback != null) {
				// Each successful parse reports totalCount to the callback, so the container can
				// update its tab choice.
				callback.onItemSelected(faceType, totalCount);
			}
			
			succeed = true;				
		}

		return succeed;
	}

	@Override
	protected Object createAdapter() {
		return createListAdapter();
	}
	
	protected ListDataAdapter<FaceTopicData> createListAdapter() {
		// maxCount 0 means the grid shows every result.
		return new FaceTopicGridAdapter(getContext(), gridView, 0, faceType);		
	}
	
	@Override
	protected long getCacheTime() {
		return faceType;
	}

	@Override
	public void setSearchState(int page) {
		this.pageIndex = page;
	}
}
