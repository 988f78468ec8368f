/*
 * Builds the list and grid display fragments for a multi-style artwork list and registers each
 * under its display style. It passes itself to both as their ArtworkListCallback, so subclasses
 * supply the request, the parser and the header view. The boolean fields are read in initViews, so
 * subclasses must set them before it runs, as ArtworkRankFragment does in its constructor.
 */
package com.nd.cosplay.ui.social.artwork;

import android.view.View;

import com.nd.cosplay.ui.social.common.BaseMultiListFragment;
import com.nd.cosplay.ui.social.common.DisplayStyle;

public abstract class BaseArtworkListFragment extends BaseMultiListFragment
		implements ArtworkListCallback {

	protected View headerView = null;
	protected View gridHeaderView = null;
	protected boolean gridEnabled = false;
	protected boolean listEnabled = false;
	protected boolean listSoftInput = true;
	protected boolean gridSoftInput = true;
	protected boolean showComments = true;
	protected boolean showPraise = true;
	protected boolean showCollect = false;

	@Override
	protected void initViews() {
		// listSoftInput and gridSoftInput decide whether each style is created at all;
		// showComments, not these, goes to setEnableSoftInput.
		if (listSoftInput) {
			headerView = createContentView();
			ArtworkListDisplayFragment listFragment = ArtworkListDisplayFragment.newInstance(headerView, listEnabled, showCollect, this);
			listFragment.setRefreshListener(this);
			listFragment.setEnableSoftInput(showComments);
			listFragment.setShowCount(showPraise);
			listFragment.setLoadListener(getOnFragmentChangeListener());
			putFragmentForStyle(DisplayStyle.DISPLAY_STYLE_LIST, listFragment);
		}

		if (gridSoftInput) {
			// createContentView is called once per style, giving each fragment its own header
			// view.
			gridHeaderView = createContentView();
			ArtworkGridDisplayFragment gridFragment = ArtworkGridDisplayFragment.newInstance(gridHeaderView, gridEnabled, showCollect, this);
			gridFragment.setEnableSoftInput(showComments);
			gridFragment.setRefreshListener(this);
			gridFragment.setLoadListener(getOnFragmentChangeListener());
			// Only the grid fragment gets the data listener, which its showContent reads to set
			// the title.
			gridFragment.setDataListener(getOnDataChangeListener());
			putFragmentForStyle(DisplayStyle.DISPLAY_STYLE_GRID, gridFragment);
		}
	}
}
