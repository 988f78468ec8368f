/*
 * Keeps the topic manager's ViewPager, its radio-button indicator and its child pages in step. A
 * swipe updates selectedIndex and the checked button, then asks the visible child page to load
 * more if it implements LoadMoreListener. A drag that ends idle on the first or last page shows a
 * boundary toast.
 */
package com.nd.cosplay.ui.topic;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.ui.social.common.LoadMoreListener;

class CategoryPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final TopicManagerFragment fragment;
    private int scrollState = 0;
    private int currentPage = 0;

    CategoryPageChangeListener(TopicManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Log.d("TopicManagerFragment", "onPageSelected state:" + state);
        // DRAGGING followed directly by IDLE means the drag produced no page change. On the first
        // or last page this shows there is nothing further in that direction.
        if (scrollState == ViewPager.SCROLL_STATE_DRAGGING && state == ViewPager.SCROLL_STATE_IDLE) {
            if (currentPage == 0) {
                ToastUtils.showResId(fragment.getContext(), R.string.msg_view_first_page);
            } else if (currentPage == fragment.pagerAdapter.getCount() - 1) {
                ToastUtils.showResId(fragment.getContext(), R.string.msg_view_last_page);
            }
        }
        scrollState = state;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Remembers the page being scrolled so the idle check above knows where the drag ended.
        if (currentPage != position) {
            currentPage = position;
        }
    }

    @Override
    public void onPageSelected(int position) {
        Log.d("TopicManagerFragment", "onPageSelected position:" + position
                + " current fragment index:" + fragment.selectedIndex);
        // When selectedIndex already equals the position, nothing is repeated.
        // CategoryRadioCheckListener sets selectedIndex before moving the pager, so a tab tap does
        // not run this work twice.
        if (position < fragment.pagerAdapter.getCount() && fragment.selectedIndex != position) {
            fragment.selectedIndex = position;
            fragment.checkRadioButton(fragment.selectedIndex);

            Fragment fragmentObj = fragment.pagerAdapter.getExistingFragment(fragment.selectedIndex);
            if (fragmentObj != null
                    && fragmentObj instanceof LoadMoreListener) {
                ((LoadMoreListener) fragmentObj).onLoadMore();
            }
        }
    }
}
