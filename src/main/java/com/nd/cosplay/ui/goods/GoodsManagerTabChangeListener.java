/*
 * Keeps the goods manager's pager and category in step with its radio-button tabs. Each tab's tag
 * holds its page index. Choosing a new index moves the pager there and sets the category id from
 * that page's data item.
 */
package com.nd.cosplay.ui.goods;

import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;


class GoodsManagerTabChangeListener implements RadioGroup.OnCheckedChangeListener {
    final GoodsManagerFragment fragment;

    GoodsManagerTabChangeListener(GoodsManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        View button = group.findViewById(checkedId);
        if (button != null) {
            // Every tab button must carry an Integer tag, or this cast fails.
            int position = ((Integer) button.getTag()).intValue();
            Log.d(GoodsManagerFragment.TAG, "onCheckedChanged position:" + position + " current fragment index:" + this.fragment.selectedIndex);
            // Checking the tab that is already selected changes nothing.
            if (this.fragment.selectedIndex != position) {
                this.fragment.selectedIndex = position;
                this.fragment.viewPager.setCurrentItem(this.fragment.selectedIndex);
                this.fragment.setCategoryId(this.fragment.pagerAdapter.getDataItem(this.fragment.selectedIndex).getId());
            }
        }
    }
}
