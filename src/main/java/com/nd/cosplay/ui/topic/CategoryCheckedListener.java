/*
 * Handles a change of the checked tab in the big-category radio group by switching the fragment to
 * that tab's position.
 */
package com.nd.cosplay.ui.topic;

import android.view.View;

import com.nd.cosplay.ui.common.OnRadioSelectedListener;
import com.nd.cosplay.ui.common.RelativeRadioGroup;

class CategoryCheckedListener implements OnRadioSelectedListener {

    final TopicCategoryManagerFragment fragment;

    CategoryCheckedListener(TopicCategoryManagerFragment aFragment) {
        this.fragment = aFragment;
    }

    @Override
    public void onCheckedIdChanged(RelativeRadioGroup aGroup, int aCheckedId) {
        // A null result, when the id is not found in the group, makes the change a no-op.
        View checked = aGroup.findViewById(aCheckedId);
        if (checked != null) {
            // 获取切换列表的目标下标.
            int index = ((Integer) checked.getTag()).intValue();
            // The tag holds the tab's position, set when the tabs were built, so reselecting the
            // current position does nothing.
            if (fragment.currentPosition != index) {

                fragment.selectBigCategory(index, false);

            }
        }
    }
}
