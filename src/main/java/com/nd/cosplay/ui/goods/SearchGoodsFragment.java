/*
 * Shows keyword search results for goods in a pull-to-refresh grid. search stores the keyword,
 * logs it and triggers the base class's retry. loadPage sends the keyword, page size and page
 * number to the API client, and parseData reads the JSON reply into dataList and totalCount.
 * Results render through a GoodsGridAdapter wrapped in a GridAdapterWrapper, which sets columns
 * and margins. reset clears the keyword, count and items and sets the search state to 2.
 */
package com.nd.cosplay.ui.goods;

import java.util.List;

import android.view.LayoutInflater;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.ui.adapter.GoodsGridAdapter;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.BasePullToRefreshListFragment;
import com.nd.cosplay.ui.social.common.GridAdapterWrapper;
import com.nd.cosplay.ui.social.search.Searchable;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsListJsonData;

public class SearchGoodsFragment extends BasePullToRefreshListFragment  implements Searchable  {

	/**
	 * Null until search runs, and null again after reset; loadPage sends it as it is.
	 */
	private String keyword;
	private int pageType = 0;

	/**
	 * Read once when the adapter is built, so setting it later does not reach an existing grid.
	 */
	private GoodsSelectable adapterSource = null;
	
	
	public SearchGoodsFragment()
	{
		super(2130903183, R.id.pull_to_refresh_list);
	}

	@Override
	protected boolean parseData(JsonObject jsonObject, Object extra) {

		Gson gson = new GsonBuilder().create();
		GoodsListJsonData goodsListJsonData = gson.fromJson(jsonObject, new SearchGoodsTypeToken(this).getType());
		// A reply with no JSON object or no data section returns false and leaves dataList and
		// totalCount as they were.
		if(goodsListJsonData == null  || goodsListJsonData.getData() == null){
			return false;
		}


		// Assigns this reply's list to dataList and the reply's reported count to totalCount.
		dataList = (List) goodsListJsonData.getData().getDataList();
		totalCount = goodsListJsonData.getData().getDataCount();
		return true;
	}

	@Override
	protected long getCacheTime() {
		return 4L;
	}

	protected ListDataAdapter<GoodsInfo> buildGoodsAdapter() {
		ListDataAdapter<GoodsInfo> goodsBaseAdapter = new GoodsGridAdapter(getContext(),
				getAdapterSource());

		// Item margin and column count come from resources, so they can vary by screen
		// configuration.
		ListDataAdapter<GoodsInfo> adapter = new GridAdapterWrapper(getContext(), goodsBaseAdapter);
		((GridAdapterWrapper) adapter).setItemMargin(getContext().getResources().getDimensionPixelSize(R.dimen.social_view_space_mini));
		((GridAdapterWrapper) adapter).setColumnCount(getContext().getResources()
				.getInteger(R.integer.goods_manager_columns_of_goods));
		return adapter;
	}
	
	@Override
	protected Object createAdapter() {
		return buildGoodsAdapter();
	}
	
	@Override
	protected void initView (LayoutInflater inflater)
	{

	}
	
	@Override
	public void reset()
	{
		// Runs even before the view exists; the state, keyword, count and contentEnabled are
		// always reset.
		this.pageType = 2;
		this.keyword = null;
		this.totalCount = 0;
		this.contentEnabled = false;

		// Items are cleared only once the view and adapter exist; otherwise contentEnabled stays
		// false.
		if (viewCreated && adapter != null){
			if (dataList != null) {
				dataList.clear();
			}
			((ListDataAdapter) adapter).clearItems();
			super.notifyAdapter();
			this.contentEnabled = true;
			// The adapter is shown the emptied list and content is re-enabled before the
			// clear-content notice goes out.
			sendClearContent();
		}
	}
	
	@Override
	protected void loadPage(int page, Object extra) {
		ApiClient.getInstance().searchGoods(keyword, pageSize, page, extra, this);
	}

	@Override
	protected short getRequestType() {
		return 100;
	}

	@Override
	public void setSearchState(int pageType)
	{
		this.pageType = pageType;
	}

	@Override
	public int getSearchState()
	{
		return pageType;
	}

	public GoodsSelectable getAdapterSource() {
		return adapterSource;
	}

	public void setAdapterSource(GoodsSelectable adapterSource) {
		this.adapterSource = adapterSource;
	}
	
	@Override
	public void search(String keyword) {
		// Stored before the retry, so any page loaded from now on sends the new query.
		this.keyword = keyword;
		EventLogger.logEvent(this.getContext(), "商品", keyword);
		onRetryClick();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page analytics start here and end in onPause, both under classTag.
		AnalyticsHelper.onPageStart(this.classTag);
	}

	@Override
	public void onPause() {
		super.onPause();
		AnalyticsHelper.onPageEnd(this.classTag);
	}

}
