/*
 * Keeps the BM sub-items' selectedItem in step with the radio group by looking up the newly
 * checked id inside the group.
 */
package com.nd.cosplay.ui.cosplay.ui;

import android.widget.RadioGroup;

import com.nd.cosplay.common.widget.CustomRadioButton;

class BMCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final LayoutBottom_BMSubItems items;

    BMCheckedListener(LayoutBottom_BMSubItems items) {
        this.items = items;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The cast requires every checkable child of the group to be a CustomRadioButton.
        items.selectedItem = (CustomRadioButton) group.findViewById(checkedId);
    }
}
