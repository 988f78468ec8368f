/*
 * Backs the search pager with the host's title list and records each page fragment by position as
 * the pager attaches it, so the host can reach a live page later.
 */
package com.nd.cosplay.ui.social.search;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.List;

/**
 * One tab per title; the host creates each page, and getFragment gives a page already made (null
 * before that).
 */
public class SocialSearchPagerAdapter extends FragmentPagerAdapter {
	private List<String> titles;
	private SearchPageHost host;
	/**
	 * Filled in instantiateItem, not getItem, because the pager reuses a fragment the
	 * FragmentManager still holds without calling getItem; nothing here removes entries.
	 */
	private SparseArray<Fragment> fragments = new SparseArray<Fragment>();

	public SocialSearchPagerAdapter(FragmentManager fm, List<String> titles, SearchPageHost host) {
		super(fm);
		this.titles = titles;
		this.host = host;
	}

	@Override
	public Fragment getItem(int position) {
		// Called only when the FragmentManager holds no fragment for this position, so the host
		// builds each page once.
		return host.createPageFragment(position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		fragments.put(position, fragment);
		return fragment;
	}

	@Override
	public int getCount() {
		return titles.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}

	public Fragment getFragment(int position) {
		return fragments.get(position);
	}

	public List<String> getTitles() {
		return titles;
	}
}
