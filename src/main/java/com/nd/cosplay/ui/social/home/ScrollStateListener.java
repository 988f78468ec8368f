/*
 * Records each page's scroll state as its list scrolls and copies it into the home fragment's drag
 * layout when that page is the current one. The page slot comes from the art list fragment's
 * selected index. The three arrays it writes are the ones PageChangeListener reads back when the
 * page changes.
 */
package com.nd.cosplay.ui.social.home;

import com.huewu.pla.lib.internal.PLA_AbsListView;
import com.nd.cosplay.ui.social.common.ListScrollListener;

class ScrollStateListener implements ListScrollListener {

    final SocialUserHomePageFragment homeFragment;

    final SocialUserArtListFragment artFragment;

    ScrollStateListener(SocialUserHomePageFragment f1, SocialUserArtListFragment f2) {
        homeFragment = f1;
        artFragment = f2;
    }

    @Override
    public void onScroll(Object absListView, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        PLA_AbsListView listView = (PLA_AbsListView) absListView;
        int pos = artFragment.getSelectedIndex();
        // A page counts as loaded when its first child's top is at or below the list top: a top of
        // -30 gives false and a top of 0 gives true. An empty or null list counts as loaded, and
        // its stored top is left unchanged.
        if (listView != null && listView.getChildCount() > 0) {
            homeFragment.scrollPositions[pos] = listView.getChildAt(0).getTop();
            homeFragment.loadedFlags[pos] = listView.getChildAt(0).getTop() < 0 ? false : true;
        } else
            homeFragment.loadedFlags[pos] = true;
        homeFragment.refreshFlags[pos] = firstVisibleItem;
        // Only the page matching pendingCount, which PageChangeListener sets to the selected
        // index, updates the drag layout, so scrolling on a background page does not move it.
        if (homeFragment.pendingCount == pos) {
            homeFragment.dragLayout.setFirstVisibleTop(homeFragment.scrollPositions[pos]);
            homeFragment.dragLayout.setFirstVisiblePosition(firstVisibleItem);
            homeFragment.dragLayout.setLoaded(homeFragment.loadedFlags[pos]);
        }
    }

    @Override
    public void onScrollStateChanged(int scrollState) {

    }
}
