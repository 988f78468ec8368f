/*
 * Serves fragments and tab titles to a ViewPager from the two lists given to the constructor,
 * which are held by reference and read on each call.
 */
package com.nd.cosplay.ui.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class BaseViewPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;
	private List<String> titles;

	public BaseViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
	
	@Override
    public CharSequence getPageTitle(int position) {
		// Indexes titles by the same position as fragments, so titles needs at least as many
		// entries as fragments.
		return titles.get(position);
    }

}
