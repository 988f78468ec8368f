/*
 * Contract of a search page: it takes a key, resets, and exposes its search state as an int.
 */
package com.nd.cosplay.ui.social.search;

/**
 * A page or screen that runs a keyword search. Search state: 0 a search is wanted, 1 searched,
 * 2 reset.
 */
public interface Searchable {
	void search(String key);

	void reset();

	int getSearchState();

	void setSearchState(int searchState);
}
