package com.nd.cosplay.ui.social.search;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategoryTopicListJsonData;

/**
 * Carries the topic search list type for Gson.
 */
class SearchTopicTypeToken extends TypeToken<TopicCategoryTopicListJsonData> {
	final SearchTopicFragment fragment;

	SearchTopicTypeToken(SearchTopicFragment searchTopicFragment) {
		this.fragment = searchTopicFragment;
	}
}
