/*
 * Turns a scroll past the album's last real picture into opening the detail screen. If a settling
 * scroll from the second-to-last page has moved at least 150 pixels, the detail screen starts
 * once. When scrolling goes idle on the final page, the pager jumps back one page.
 */
package com.nd.cosplay.ui.goods;

import android.support.v4.view.ViewPager;

class GoodsDetailPageChangeListener implements ViewPager.OnPageChangeListener {
    final GoodsConcreteMainActivity activity;
    /**
     * Stops one gesture from starting the detail screen twice; reset when scrolling goes idle.
     */
    private boolean detailOpened;
    private int scrollState;
    private int selectedPage;

    GoodsDetailPageChangeListener(GoodsConcreteMainActivity activity) {
        this.activity = activity;
        this.detailOpened = false;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        this.scrollState = state;
        if (state == 0) {
            this.detailOpened = false;
            // With 5 pages, coming to rest on page 4 snaps back to page 3 without animation.
            if (this.selectedPage == this.activity.albumAdapter.getCount() - 1) {
                this.activity.albumPager.setCurrentItem(this.activity.albumAdapter.getCount() - 2, false);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (position == this.activity.albumAdapter.getCount() - 2 && positionOffsetPixels >= 150 && !this.detailOpened && this.scrollState == 2) {
            GoodsConcreteDetailedActivity.start(this.activity, this.activity.goodsInfo, this.activity.regionId, this.activity.diyData,this.activity.buttonToHide);
            this.detailOpened = true;
        }
    }

    @Override
    public void onPageSelected(int position) {
        this.selectedPage = position;
    }
}
