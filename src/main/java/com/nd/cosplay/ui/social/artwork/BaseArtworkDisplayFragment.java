/*
 * Base for the list and grid artwork displays. It forwards request type, loading and parsing to an
 * ArtworkListCallback, and reports load results and failures to a ConcreteArtworkCallback when one
 * is passed as the request tag. parseData fills dataList from the parsed info and then stores
 * either the next token or the total count, depending on useToken. Item clicks open the concrete
 * artwork screen with the adapter's current items.
 */
package com.nd.cosplay.ui.social.artwork;

import android.util.Log;
import android.view.LayoutInflater;

import com.google.gson.JsonObject;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.common.BasePullToRefreshViewTokenFragment;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkListInfo;

public abstract class BaseArtworkDisplayFragment extends BasePullToRefreshViewTokenFragment<ArtworkInfo> {

	protected int pageIndex = 1;
	
	protected ArtworkListCallback loadArtworkListApi = null;
	
	protected boolean enableSoftInput = true;
	
	protected boolean showCount = true;
	
	/**
	 * Created with this fragment at field initialisation, then passed both to the adapter and to
	 * the concrete artwork screen on item click.
	 */
	protected ResultCallback itemListener = new ArtworkDisplayCallback(this);
	
	public BaseArtworkDisplayFragment() {
		// The subclass constructors overwrite this with the first flag they receive.
		lazyLoadEnabled = true;
	}
	
	@Override
	protected short getRequestType() {
		// Without a callback the request type is 0, and loadData and parseData do nothing.
		return loadArtworkListApi != null ? loadArtworkListApi.getRequestType() : 0;
	}
	
	@Override
	public void onItemClick(int pos) {
		ActivityUtil.startConcreteArtworkActivity(getContext(), pageSize, pos, true, true, ((ListDataAdapter)adapter).getItems(), adapter.getTotalCount(), false, itemListener, this, null, null);
	}
	
	@Override
	public void onDataLoadFailed(int errorId, String message, Object tag, boolean isMore) {
		super.onDataLoadFailed(errorId, message, tag, isMore);
		// The tag is cast to ConcreteArtworkCallback, so callers must pass either null or such an
		// object.
		if (tag != null) {
			((ConcreteArtworkCallback)tag).onPageChanged(errorId);
		}
	}
	
	@Override
	protected void initView(LayoutInflater inflater) {
		// ignore
	}
	
	@Override
	protected void loadData(Object nextToken, Object tag) {
		if (loadArtworkListApi != null) {
			loadArtworkListApi.request(nextToken, tag, this);
		}
	}
	
	@Override
	public void handleData(Object tag, boolean isMore) {
		super.handleData(tag, isMore);
		// The same cast applies here; it runs after the base class has handled the new data.
		if (tag != null) {
			((ConcreteArtworkCallback)tag).onDataLoaded(dataList.size(), dataList, hasLoaded);
		}
	}
	
	public void setEnableSoftInput(boolean enable) {
		enableSoftInput = enable;
	}
	
	@Override
	protected boolean parseData(JsonObject result, Object tag) {
		if (loadArtworkListApi != null) {
			ArtworkListInfo info = loadArtworkListApi.parse(result);
			if (info != null) {
				// The list is replaced with the new page, not appended to.
				dataList = info.getData();
				// With tokens, the next request uses the reply's next token; otherwise the
				// server's total is kept in totalCount.
				if (useToken) {
					token = info.getNextGetToken();
					Log.d(classTag, "refresh artwork next token:" + token);
				} else {
					totalCount = info.getDataCount();
				}
				return true;
			}
		}
		// False means there is no callback or the parser returned nothing.
		return false;
	}
	
	public void setShowCount(boolean flg) {
		this.showCount = flg;
	}
}
