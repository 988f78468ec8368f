/*
 * Interface for whatever runs a search when a saved or hot word is picked.
 */
package com.nd.cosplay.ui.social.search;

/**
 * Receives a key picked from the search history or the hot words.
 */
public interface SearchHistoryListener {
	void onSearch(String key);
}
