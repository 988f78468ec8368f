/*
 * Builds the two pages of the social search pager and hands a pending key to each page as the
 * pager creates it.
 */
package com.nd.cosplay.ui.social.search;

import android.support.v4.app.Fragment;

import com.nd.cosplay.R;

/**
 * Social search results: a users tab (35) and a topics tab (130).
 */
public class SocialSearchFragment extends BaseSearchViewPagerFragment {

	public static SocialSearchFragment newInstance() {
		return new SocialSearchFragment();
	}

	@Override
	public void createPages() {
		// Title order must match createPageFragment: index 0 gives the user page and any other
		// index the topic page.
		addPageTitle(getString(R.string.social_search_tab_user));
		addPageTitle(getString(R.string.social_search_tab_topic));
	}

	@Override
	public Fragment createPageFragment(int position) {
		// Any position other than 0 yields a topic page, and a key of only spaces, such as "  ",
		// trims to length 0 and starts no search.
		BaseSocialSearchFragment<?> fragment;
		if (position == 0)
			fragment = SearchUserFragment.newInstance();
		else
			fragment = SearchTopicFragment.newInstance();
		// A page made after the key was given searches it as soon as it can load.
		if (getSearchKey().trim().length() != 0)
			fragment.search(getSearchKey());
		return fragment;
	}
}
