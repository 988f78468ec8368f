/*
 * Restores the saved scroll state of a page into the home fragment's drag layout when the
 * ViewPager selects that page. It reads the per-page arrays that ScrollStateListener fills. It
 * also stores the index in pendingCount so that later scroll events from that page reach the drag
 * layout. Page 0 sets the cos picture type and any other page sets the art type.
 */
package com.nd.cosplay.ui.social.home;

import android.support.v4.view.ViewPager;

import com.nd.cosplay.app.PicType;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final SocialUserHomePageFragment fragment;
    PageChangeListener(SocialUserHomePageFragment f) {
        fragment = f;
    }

    @Override
    public void onPageScrollStateChanged(int index) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int index) {

        fragment.dragLayout.setFirstVisibleTop(fragment.scrollPositions[index]);
        // refreshFlags holds each page's first visible item position, which ScrollStateListener
        // writes there.
        fragment.dragLayout.setFirstVisiblePosition(fragment.refreshFlags[index]);
        fragment.dragLayout.setPageIndex(index);
        fragment.dragLayout.setLoaded(fragment.loadedFlags[index]);
        fragment.pendingCount = index;
        fragment.picType = index == 0 ? PicType.PIC_TYPE_COS : PicType.PIC_TYPE_ART;
    }
}
