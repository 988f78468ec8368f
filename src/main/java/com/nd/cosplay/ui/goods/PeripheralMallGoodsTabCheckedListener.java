/*
 * Moves the goods list fragment's pager, without animation, to the page of the checked category
 * tab.
 */
package com.nd.cosplay.ui.goods;

import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

class PeripheralMallGoodsTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final PeripheralMallGoodsListFragment fragment;

    PeripheralMallGoodsTabCheckedListener(PeripheralMallGoodsListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton tv = (RadioButton) group.findViewById(checkedId);
        tv.setChecked(true);
        if (tv != null) {
            // The tag is the category index set when the tab was built.
            int position = (Integer) tv.getTag();
            // Equal indices are ignored, so re-checking the selected tab, or the programmatic
            // check made during a rebuild, causes no page change.
            if (this.fragment.selectedIndex != position) {
                Log.d("GoodsListActivity", new StringBuilder("onCheckedChanged position:").append(position).append(" current fragment index:")
                        .append(this.fragment.selectedIndex).toString());
                this.fragment.selectedIndex = position;
                this.fragment.viewPager.setCurrentItem(this.fragment.selectedIndex, false);
            }
        }
    }
}
