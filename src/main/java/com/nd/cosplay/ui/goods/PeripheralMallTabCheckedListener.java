/*
 * Reacts to a mall category tab being checked. It asks the fragment to scroll the tab strip to
 * that tab and, when the tab's index differs from the current one, moves the pager there with
 * animation.
 */
package com.nd.cosplay.ui.goods;

import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

class PeripheralMallTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final PeripheralMallFragment fragment;

    PeripheralMallTabCheckedListener(PeripheralMallFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton tv = (RadioButton) group.findViewById(checkedId);
        tv.setChecked(true);
        // The strip scrolls on every check, even when the page index is unchanged.
        this.fragment.scrollToTab(tv);
        if (tv != null) {
            // The tag is the category index set when the tab buttons were built.
            int position = (Integer) tv.getTag();
            if (this.fragment.selectedIndex != position) {
                Log.d("GoodsListActivity", new StringBuilder("onCheckedChanged position:").append(position).append(" current fragment index:")
                        .append(this.fragment.selectedIndex).toString());
                this.fragment.selectedIndex = position;
                this.fragment.viewPager.setCurrentItem(this.fragment.selectedIndex, true);
            }
        }
    }
}
