/*
 * Callback that receives the chosen word's text exactly as the tag showed it.
 */
package com.nd.cosplay.ui.social.search;

/**
 * Told which word of a SearchWordsView was picked.
 */
public interface SearchWordSelectListener {
	void onWordSelected(String word);
}
