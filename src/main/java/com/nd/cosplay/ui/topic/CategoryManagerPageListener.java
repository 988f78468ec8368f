/*
 * Watches the category manager's ViewPager. A drag that ends idle on the first or last page shows
 * a boundary toast, and selecting a different page switches the fragment's big category.
 */
package com.nd.cosplay.ui.topic;

import android.support.v4.view.ViewPager;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ToastUtils;

class CategoryManagerPageListener extends ViewPager.SimpleOnPageChangeListener {
    final TopicCategoryManagerFragment fragment;
    /**
     * Holds the previous scroll state. A DRAGGING state followed directly by IDLE marks a drag
     * that did not settle on another page, which at either end means there is no further page.
     */
    private int scrollState = 0;
    private int currentPage = 0;

    CategoryManagerPageListener(TopicCategoryManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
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
        // Tracks the page under the finger so the idle check knows which page the drag ended on.
        if (currentPage != position) {
            currentPage = position;
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The bounds check skips positions past the adapter, and the currentPosition comparison
        // skips re-selecting the page already shown.
        if (position < fragment.pagerAdapter.getCount() && fragment.currentPosition != position) {
            fragment.selectBigCategory(position, true);
        }
    }
}
