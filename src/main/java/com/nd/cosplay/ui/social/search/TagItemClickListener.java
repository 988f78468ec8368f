/*
 * Forwards a tag view's click, as the tag's text, to the tags view's current listener.
 */
package com.nd.cosplay.ui.social.search;

import android.view.View;

/**
 * Looks the clicked tag's text up by the position stored in its view tag and hands it on.
 */
class TagItemClickListener implements View.OnClickListener {
	final SearchTagsView tagsView;

	TagItemClickListener(SearchTagsView searchTagsView) {
		this.tagsView = searchTagsView;
	}

	@Override
	public void onClick(View v) {
		// The clicked view's tag must be its Integer index; a null tag fails on unboxing.
		if (tagsView.getOnItemClickListener() != null)
			tagsView.getOnItemClickListener().onTagClick(tagsView.getTagAt((Integer) v.getTag()));
	}
}
