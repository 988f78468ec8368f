/*
 * Passes a tag clicked in the tags view on to the fragment's search listener.
 */
package com.nd.cosplay.ui.social.search;

/**
 * A clicked history or hot word is handed to the host's history listener, which searches it.
 */
class HistoryItemClickCallback implements SearchTagClickListener {
	final SearchHistoryFragment fragment;

	HistoryItemClickCallback(SearchHistoryFragment searchHistoryFragment) {
		this.fragment = searchHistoryFragment;
	}

	@Override
	public void onTagClick(String tag) {
		// With no listener set, the click is dropped.
		if (fragment.getListener() != null)
			fragment.getListener().onSearch(tag);
	}
}
