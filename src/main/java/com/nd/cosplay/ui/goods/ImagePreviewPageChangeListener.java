/*
 * Lets the full-screen image preview hand off to the detail screen. If a settling scroll from the
 * second-to-last page moves past 150 pixels, the detail activity starts once and the preview
 * finishes. Coming to rest on the last page snaps back one page.
 */
package com.nd.cosplay.ui.goods;

import android.support.v4.view.ViewPager;

class ImagePreviewPageChangeListener implements ViewPager.OnPageChangeListener {
    final GoodsImagePreviewActivity activity;
    private boolean detailOpened;
    private int scrollState;
    private int selectedPage;

    ImagePreviewPageChangeListener(GoodsImagePreviewActivity activity) {
        this.activity = activity;
        this.detailOpened = false;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        this.scrollState = state;
        if (state == 0) {
            this.detailOpened = false;
            if (this.selectedPage == this.activity.pagerAdapter.getCount() - 1) {
                this.activity.viewPager.setCurrentItem(this.activity.pagerAdapter.getCount() - 2, false);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // With 6 pages, this fires only while position is 4 and the scroll state is settling (2).
        if (position == this.activity.pagerAdapter.getCount() - 2 && positionOffsetPixels >= 150 && !this.detailOpened && this.scrollState == 2) {
            GoodsConcreteDetailedActivity.start(this.activity, this.activity.goodsInfo, this.activity.regionId, this.activity.diyData,this.activity.buttonToHide);
            // Finishing here takes the preview off the back stack, so going back from the detail
            // screen skips it.
            this.activity.finish();
            this.detailOpened = true;
        }
    }

    @Override
    public void onPageSelected(int position) {
        this.selectedPage = position;
    }
}
