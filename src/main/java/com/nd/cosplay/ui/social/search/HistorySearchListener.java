/*
 * Runs a search for a word picked from the history.
 */
package com.nd.cosplay.ui.social.search;

/**
 * Puts a key picked from the history into the search view and submits it.
 */
class HistorySearchListener implements SearchHistoryListener {
	final SocialSearchActivity activity;

	HistorySearchListener(SocialSearchActivity socialSearchActivity) {
		this.activity = socialSearchActivity;
	}

	@Override
	public void onSearch(String key) {
		// The true argument submits the query at once, so no further tap is needed.
		activity.searchView.setQuery(key, true);
	}
}
