/*
 * Serves a fixed, caller-built list of fragments to a ViewPager, with a parallel list of tab
 * titles. Both lists are stored by reference, so editing them later changes what the adapter
 * reports.
 */
package com.nd.cosplay.ui.social.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ActivityDetailedPagerAdapter extends FragmentPagerAdapter
{

    private List<Fragment> fragments;
    private List<String> titles;

    public ActivityDetailedPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles)
    {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount()
    {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position)
    {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        // The titles list needs an entry for every fragment position, or get throws
        // IndexOutOfBoundsException.
        return titles.get(position);
    }
}
