/*
 * Radio group listener for the create panel that matches the checked id against the owner's first,
 * second and third buttons in that order.
 */
package com.nd.cosplay.ui.cosplay.ui;

import android.widget.RadioGroup;

class LayoutBottomCreateCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final LayoutBottomCreate owner;

    LayoutBottomCreateCheckedListener(LayoutBottomCreate owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reads the buttons from owner, so initViews must assign them before any check change
        // arrives.
        if (checkedId == owner.mFpirstRdoReBtn.getId()) {
        } else if (checkedId == owner.mSecondRdoReBtn.getId()) {
        } else if (checkedId == owner.mThirdRdoReBtn.getId()) {
        }
    }
}
