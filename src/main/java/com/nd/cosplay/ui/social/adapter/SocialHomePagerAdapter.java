/*
 * Feeds a fixed list of fragments and a parallel list of titles to a ViewPager. Both lists are
 * held by reference.
 */
package com.nd.cosplay.ui.social.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class SocialHomePagerAdapter extends FragmentPagerAdapter
{

    private List<Fragment> fragments;
    private List<String> titles;

    public SocialHomePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles)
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

    /**
     * Needs a title for every fragment position, otherwise get throws IndexOutOfBoundsException.
     */
    @Override
    public CharSequence getPageTitle(int position)
    {
        return titles.get(position);
    }
}
