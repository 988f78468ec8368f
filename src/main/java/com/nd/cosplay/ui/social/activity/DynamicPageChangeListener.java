/*
 * Keeps the fragment's three tab buttons and its currentItem in step with the ViewPager. It also
 * asks the newly selected page to load more when that page implements LoadMoreListener.
 */
package com.nd.cosplay.ui.social.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.nd.cosplay.ui.social.common.LoadMoreListener;

class DynamicPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final DynamicMainFragment fragment;
    
    /** 构造函数 **/
    DynamicPageChangeListener(DynamicMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions 0 to 2 check the matching tab. Any other position leaves the tab buttons
        // unchanged.
        switch (position) {
            case 0:
                this.fragment.firstTab.setChecked(true);
                break;
            case 1:
                this.fragment.secondTab.setChecked(true);
                break;
            case 2:
                this.fragment.thirdTab.setChecked(true);
                break;
            default:
                break;
        }
        // The bounds check keeps pages.get from throwing on a position past the end of the list.
        // For example, position 1 with two pages sets currentItem to 1 and calls onLoadMore if
        // page 1 is a LoadMoreListener.
        if (position < this.fragment.pages.size()) {
            this.fragment.currentItem = position;
            Fragment currrentFragment = this.fragment.pages.get(this.fragment.currentItem);
            if (currrentFragment != null && currrentFragment instanceof LoadMoreListener) {
                LoadMoreListener loadMoreFragment = (LoadMoreListener)currrentFragment;
                loadMoreFragment.onLoadMore();
            }
        }
    }
}
