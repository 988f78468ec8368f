/*
 * Gson TypeToken subclass for SearchHotWordListData that also keeps the fragment it was made for.
 */
package com.nd.cosplay.ui.social.search;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.SearchHotWordListData;

/**
 * Carries the hot word list type for Gson.
 */
class HotWordsTypeToken extends TypeToken<SearchHotWordListData> {
	final SearchHistoryFragment fragment;

	HotWordsTypeToken(SearchHistoryFragment searchHistoryFragment) {
		this.fragment = searchHistoryFragment;
	}
}
