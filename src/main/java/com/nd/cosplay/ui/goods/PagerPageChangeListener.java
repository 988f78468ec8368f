/*
 * Keeps the activity's current index in step with the visible DIY page, shows that item's prop
 * name, and refreshes the DIY button.
 */
package com.nd.cosplay.ui.goods;

import android.support.v4.view.ViewPager;


class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
    final GoodsTypeSelectActivity activity;

    PagerPageChangeListener(GoodsTypeSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.currentIndex = position;
        // The name is shown only when the item has one and hasCustomDiy is set. 0 is View.VISIBLE
        // and 8 is View.GONE.
        if (this.activity.diyItemList.get(position).getPropName() != null && this.activity.hasCustomDiy) {
            this.activity.typeNameView.setVisibility(0);
            this.activity.typeNameView.setText(this.activity.diyItemList.get(position).getPropName());
        } else {
            this.activity.typeNameView.setVisibility(8);
        }
        this.activity.updateDiyButton();
    }
}
