/*
 * Mirrors the checked radio button of the beauty sub-item group into items.selectedItem, looking
 * it up by the checked id.
 */
package com.nd.cosplay.ui.cosplay.ui;

import android.widget.RadioGroup;

import com.nd.cosplay.common.widget.CustomRadioButton;

class BeautyCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final LayoutBottom_BeautySubitems items;

    BeautyCheckedListener(LayoutBottom_BeautySubitems subitems) {
        items = subitems;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The cast requires that id to belong to a CustomRadioButton.
        items.selectedItem = (CustomRadioButton) group.findViewById(checkedId);
    }
}
