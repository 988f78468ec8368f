/*
 * Moves a ViewPager to the page that matches the selected ActionBar tab; reselecting or
 * unselecting a tab does nothing.
 */
package com.nd.cosplay.ui.common;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.support.v4.view.ViewPager;

/**
 * 联动ViewPager
 */
public class ViewPagerTabListener implements ActionBar.TabListener {

    private ViewPager viewPager;

    public ViewPagerTabListener(ViewPager viewPager) {
        super();
        this.viewPager = viewPager;
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        if (viewPager != null) {
            // Moves the pager only when it is on a different page, so selecting a tab that already
            // matches leaves the pager untouched.
            if (viewPager.getCurrentItem() != tab.getPosition()) {
                viewPager.setCurrentItem(tab.getPosition());
            }
        }
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }
}
