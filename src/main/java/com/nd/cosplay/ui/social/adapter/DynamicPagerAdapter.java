/*
 * Serves a caller-built list of fragments to a ViewPager, one page per list entry. The list is
 * held by reference, not copied.
 */
package com.nd.cosplay.ui.social.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class DynamicPagerAdapter extends FragmentPagerAdapter
{

    private List<Fragment> fragments;

    public DynamicPagerAdapter(FragmentManager fm, List<Fragment> fragments)
    {
        super(fm);
        this.fragments = fragments;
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
}
