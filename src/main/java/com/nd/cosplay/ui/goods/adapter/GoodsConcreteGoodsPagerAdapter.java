/*
 * Serves a list of fragments as pager pages, with a parallel list of titles read by the same
 * index. Both lists are kept by reference, so the page count follows the fragments list and titles
 * needs an entry for every fragment position.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class GoodsConcreteGoodsPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = null;
    private List<String> titles = null;

    public GoodsConcreteGoodsPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titleList) {
        super(fm);

        this.fragments = fragments;
        this.titles = titleList;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }
}
