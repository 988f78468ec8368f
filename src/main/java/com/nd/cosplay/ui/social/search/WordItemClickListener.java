/*
 * Adapts a click from the inner tags view into a word selection, passing the tag text unchanged.
 */
package com.nd.cosplay.ui.social.search;

/**
 * Turns a tag click of the inner tags view into a word selection.
 */
class WordItemClickListener implements SearchTagClickListener {
	final SearchWordsView wordsView;

	WordItemClickListener(SearchWordsView searchWordsView) {
		this.wordsView = searchWordsView;
	}

	@Override
	public void onTagClick(String tag) {
		// Clicks are dropped while no selection listener is set.
		if (wordsView.getOnSearchWordSelectListener() != null)
			wordsView.getOnSearchWordSelectListener().onWordSelected(tag);
	}
}
