/*
 * Records the scroll state of one user pic-list page in the home fragment's per-tab arrays, using
 * the list's getIndex() as the slot. When that index equals pendingCount, it also pushes the top
 * offset, first visible position and loaded flag to dragLayout. The index has to be within the
 * bounds of all three arrays.
 */
package com.nd.cosplay.ui.social.home;

import com.huewu.pla.lib.internal.PLA_AbsListView;
import com.nd.cosplay.ui.social.common.ListScrollListener;

class UserPicListScrollListener implements ListScrollListener {
    final SocialUserHomePageFragment homeFragment;
    final SocialUserPicListFragment picListFragment;

    UserPicListScrollListener(SocialUserHomePageFragment homeFragment, SocialUserPicListFragment picListFragment) {
        this.homeFragment = homeFragment;
        this.picListFragment = picListFragment;
    }

    @Override
    public void onScrollStateChanged(int scrollState) {
    }

    @Override
    public void onScroll(Object absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        PLA_AbsListView listView = (PLA_AbsListView) absListView;
        int index = picListFragment.getIndex();

        // Loaded means the first child's top is at or below the list top; for example, a top of
        // -40 means it has scrolled up 40 pixels, so loaded is false. An empty list counts as
        // loaded and keeps its old scroll position.
        if (listView != null && listView.getChildCount() > 0) {
            homeFragment.scrollPositions[index] = listView.getChildAt(0).getTop();
            homeFragment.loadedFlags[index] = (listView.getChildAt(0).getTop() >= 0);
        } else {
            homeFragment.loadedFlags[index] = true;
        }
        homeFragment.refreshFlags[index] = firstVisibleItem;

        // Only the page matching pendingCount drives dragLayout; the other pages just update their
        // own slots.
        if (homeFragment.pendingCount == index) {
            homeFragment.dragLayout.setFirstVisibleTop(homeFragment.scrollPositions[index]);
            homeFragment.dragLayout.setFirstVisiblePosition(firstVisibleItem);
            homeFragment.dragLayout.setLoaded(homeFragment.loadedFlags[index]);
        }
    }
}
