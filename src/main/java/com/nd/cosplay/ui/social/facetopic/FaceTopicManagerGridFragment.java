/*
 * Pull-to-refresh grid of face topics, loaded page by page at 15 per page. The mode picks both the
 * request type and the ApiClient call, and parseData fills the base class's list and total count
 * from the JSON reply. The search hooks only store a page number.
 */
package com.nd.cosplay.ui.social.facetopic;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;

import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.BasePullToRefreshGridFragment;
import com.nd.cosplay.ui.social.search.Searchable;
import com.nd.cosplay.ui.social.webapi.jsondata.FaceTopicData;
import com.nd.cosplay.ui.social.webapi.jsondata.FaceTopicListJsonData;

import java.lang.reflect.Type;

/**
 * 面贴列表通用类
 *
 */
@SuppressLint("ValidFragment")
public class FaceTopicManagerGridFragment extends BasePullToRefreshGridFragment implements Searchable {
	
	private long topicId = 0;
	private int type = 1;
	private int mode = 1;
	private int page = 0;
	
	/**
	 * With this constructor, topicId is 0, type is 1 and mode is 1, which loads category topics.
	 */
	public FaceTopicManagerGridFragment() {
		super(R.layout.fragment_coser_list3, R.id.pullToRefreshCoserListView);
		super.pageSize = 15;
	}

	public FaceTopicManagerGridFragment(long topicId, int type, int mode) {
		super(R.layout.fragment_coser_list3, R.id.pullToRefreshCoserListView);
		super.pageSize = 15;
		this.setParams(topicId, type, mode);
	}

	private void setParams(long topicId, int type, int mode) {
		this.topicId = topicId;
		this.type = type;
		this.mode = mode;
	}

	@Override
	protected Object createAdapter() {
		return createAdapter20();
	}

	protected ListDataAdapter<FaceTopicData> createAdapter20() {
	    return new FaceTopicGridAdapter(getActivity(), gridView, 0, type); 
	}

	@Override
	protected short getRequestType() {
		int requestType = 0;
		// Modes 1 to 3 map to request type 62 and mode 4 maps to 63. Any other mode yields 0, and
		// loadPage sends nothing for it.
		switch(mode) {
			case 1:
			case 2:
			case 3: {
				requestType = 62;
				break;
			}
			case 4: {
				requestType = 63;
				break;
			}
			default: {
				break;
			}
		}
		return (short) requestType;
	}
	
	@Override
	protected void loadPage(int index, Object data) {
		switch(mode) {
			case 1:
			case 2:
			case 3: {
				ApiClient.getInstance().getCategoryFaceTopic(type, mode, pageSize, index, data, this);
				break;
			}
			case 4: {
				// For type 2 the topic id goes in the first id slot, otherwise in the third, with
				// 0 in the unused slot.
				if (type == 2)
					ApiClient.getInstance().getStarFaceTopic(topicId, type, 0L, pageSize, index, data, this);
				else
					ApiClient.getInstance().getStarFaceTopic(0L, type, topicId, pageSize, index, data, this);
				break;
			}
			default: {
				break;
			}
		}
	}
	
	@Override
	protected void initView(LayoutInflater inflater) {
		contentView = inflater.inflate(R.layout.fragment_topic_grid, null);
	}

	@Override
	public void search(String query) {
	}

	@Override
	protected boolean parseData(JsonObject jo, Object tag) {
		boolean ret = true;
		try {
			// This local type shadows the field; it is the Gson target type taken from
			// FaceTopicGridListType.
			Type type = new FaceTopicGridListType(this).getType();
			
			FaceTopicListJsonData data = gson.fromJson(jo, type);
			// A null reply object or a missing data section returns false and leaves the previous
			// list untouched.
			if (data != null && data.getData() != null) {
				dataList = data.getData().getDataList();
				totalCount = data.getData().getDataCount();
			} else {
				ret = false;
			}
		} catch (Exception e) {
			// Any parse error is logged and reported as false instead of being thrown.
			Log.e(classTag, "getStarFaceTopic,Exception:" + e.getMessage());
			e.printStackTrace();
			ret = false;
		}
		return ret;
	}

	@Override
	public void setSearchState(int page) {
		// The stored page is only read back by getSearchState; nothing here loads with it.
		this.page = page;
	}

	@Override
	public int getSearchState() {
		return page;
	}

	@Override
	public void reset() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
