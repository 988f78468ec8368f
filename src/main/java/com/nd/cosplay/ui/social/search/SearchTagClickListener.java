/*
 * Interface called with the text of the clicked tag.
 */
package com.nd.cosplay.ui.social.search;

/**
 * Told which tag of a SearchTagsView was clicked.
 */
public interface SearchTagClickListener {
	void onTagClick(String tag);
}
