/*
 * Supplies the topic-specific parts of a search page: request type 130, the API call for one page,
 * the JSON parse into dataList and totalCount, and the adapter. The key, page size, Gson instance
 * and list fields come from BaseSocialSearchFragment.
 */
package com.nd.cosplay.ui.social.search;

import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.ui.adapter.TopicCategoryAdapter;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategoryTopic;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategoryTopicListJsonData;

/**
 * Topics whose name matches the key (130), listed like the topic search.
 */
public class SearchTopicFragment extends BaseSocialSearchFragment<TopicCategoryTopic> {

	public SearchTopicFragment() {
		super(R.layout.fragment_search_result_list, R.id.search_result_list);
	}

	public static SearchTopicFragment newInstance() {
		return new SearchTopicFragment();
	}

	@Override
	protected short getRequestType() {
		// 130 marks this fragment's requests to the shared search code.
		return 130;
	}

	@Override
	protected void loadPage(int pageNumber, Object extraData) {
		// The argument order is page number, page size, then key; this fragment is passed in for
		// the reply.
		ApiClient.getInstance().searchCategoryTopics(pageNumber, pageSize, searchKey, extraData, this);
	}

	@Override
	protected boolean parseData(JsonObject response, Object extraData) {
		TopicCategoryTopicListJsonData data = gson.fromJson(response, TopicCategoryTopicListJsonData.class);
		// A reply without the data object counts as a failed parse, and dataList and totalCount
		// keep their earlier values.
		if (data == null || data.getData() == null)
			return false;
		dataList = data.getData().getDataList();
		// The total comes from the server's count, not from the size of this page.
		totalCount = data.getData().getDataCount();
		return true;
	}

	@Override
	protected ListDataAdapter<TopicCategoryTopic> createAdapter() {
		return new TopicCategoryAdapter(getContext(), this, null);
	}
}
