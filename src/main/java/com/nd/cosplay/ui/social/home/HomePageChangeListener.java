/*
 * Keeps HomeMainFragment in step with its ViewPager. On each page selection it logs an event named
 * with the tab title, mirrors the position onto an action bar in tab mode, records currentTab and,
 * if that page's fragment is a LoadMoreListener, asks it to load more.
 */
package com.nd.cosplay.ui.social.home;

import android.app.ActionBar;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.ui.social.common.LoadMoreListener;

class HomePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        Log.d("HomeMainFragment", "position=" + position);
        // Each list is bounds-checked on its own, so a position past tabTitles skips only the
        // event, and one past fragments skips only the tab update.
        if (position < fragment.tabTitles.size()) {
            EventLogger.logEvent(fragment.getActivity(), "HomeMainPageSelected",
                    fragment.tabTitles.get(position));
        }
        ActionBar actionBar = fragment.getActivity().getActionBar();
        // Only tab navigation mode has items matching pager positions; in other modes, or with no
        // action bar, selection is skipped.
        if (actionBar != null && actionBar.getNavigationMode() == ActionBar.NAVIGATION_MODE_TABS) {
            actionBar.setSelectedNavigationItem(position);
        }
        if (position < fragment.fragments.size()) {
            fragment.currentTab = position;
            Fragment f = fragment.fragments.get(fragment.currentTab);
            // Null pages and pages not implementing LoadMoreListener are not asked to load.
            if (f != null && f instanceof LoadMoreListener) {
                ((LoadMoreListener) f).onLoadMore();
            }
        }
    }

    final HomeMainFragment fragment;

    HomePageChangeListener(HomeMainFragment fragment) {
        this.fragment = fragment;
    }
}
