/*
 * Pager listener for the detailed goods screen. Its page-selected and scroll-state overrides are
 * empty, so pager events change nothing here.
 */
package com.nd.cosplay.ui.goods;

import android.support.v4.view.ViewPager;

class GoodsConcreteDetailedPageListener extends ViewPager.SimpleOnPageChangeListener {


    final GoodsConcreteDetailedActivity activity;

    GoodsConcreteDetailedPageListener(GoodsConcreteDetailedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
    }
}
