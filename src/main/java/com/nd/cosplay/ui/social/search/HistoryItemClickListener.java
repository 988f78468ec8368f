/*
 * Clear action for the search history: empties the fragment's word list, then saves it and
 * refreshes the view.
 */
package com.nd.cosplay.ui.social.search;

import android.view.View;

/**
 * The clear button: empties the saved history and hides the history row.
 */
class HistoryItemClickListener implements View.OnClickListener {
	final SearchHistoryFragment fragment;

	HistoryItemClickListener(SearchHistoryFragment searchHistoryFragment) {
		this.fragment = searchHistoryFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.historyWords.clear();
		// Saving after clearing writes the empty list, so the history stays empty the next time it
		// is loaded.
		fragment.saveHistory();
		fragment.updateVisibility();
	}
}
