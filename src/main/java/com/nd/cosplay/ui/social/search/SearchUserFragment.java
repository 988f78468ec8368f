/*
 * Supplies the user-specific parts of a search page: request type 35, the API call for one page,
 * the JSON parse into dataList and totalCount, and a fans-list adapter. The key, page size, Gson
 * instance and list fields come from BaseSocialSearchFragment.
 */
package com.nd.cosplay.ui.social.search;

import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.social.adapter.FanListAdapter;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.webapi.jsondata.Fan;
import com.nd.cosplay.ui.social.webapi.jsondata.FanDataJsonData;

/**
 * Users whose name matches the key (35), listed like the fans list.
 */
public class SearchUserFragment extends BaseSocialSearchFragment<Fan> {

	public SearchUserFragment() {
		super(R.layout.fragment_search_result_list, R.id.search_result_list);
	}

	public static SearchUserFragment newInstance() {
		return new SearchUserFragment();
	}

	@Override
	protected short getRequestType() {
		return 35;
	}

	@Override
	protected void loadPage(int pageNumber, Object extraData) {
		// The argument order is key, page size, then page number, unlike the topic search.
		ApiClient.getInstance().searchUser(searchKey, pageSize, pageNumber, extraData, this);
	}

	@Override
	protected boolean parseData(JsonObject response, Object extraData) {
		// SearchUserTypeToken gives Gson the generic FanDataJsonData<Fan> type, which a plain
		// class literal cannot express.
		FanDataJsonData<Fan> data = gson.fromJson(response, new SearchUserTypeToken(this).getType());
		// A reply without the data object counts as a failed parse, and the earlier list and total
		// stay.
		if (data == null || data.getData() == null)
			return false;
		dataList = data.getData().getUsers();
		totalCount = data.getData().getTotal();
		return true;
	}

	@Override
	protected ListDataAdapter<Fan> createAdapter() {
		// The signed-in user's uin goes to the adapter, so userInfo must be set before this runs.
		return new FanListAdapter(getContext(), listView, UserSession.getInstance().userInfo.uin, null);
	}
}
