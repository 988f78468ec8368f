/*
 * Interface that supplies the fragment for a given tab position.
 */
package com.nd.cosplay.ui.social.search;

import android.support.v4.app.Fragment;

/**
 * Creates the fragment of each tab of a search pager.
 */
public interface SearchPageHost {
	Fragment createPageFragment(int position);
}
