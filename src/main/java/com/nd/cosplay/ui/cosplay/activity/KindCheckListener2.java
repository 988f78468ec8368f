/*
 * Applies a kind when the radio group's checked button changes, acting only if its tag differs
 * from the sub controller's mode: it selects the kind without opening the panel, hides the overlay
 * for non-zero kinds, and for kind 1 turns off image touch.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class KindCheckListener2 implements RadioGroup.OnCheckedChangeListener {
    final CosplayBottomController owner;

    KindCheckListener2(CosplayBottomController controller) {
        owner = controller;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton radio = (RadioButton) group.findViewById(checkedId);
        // A checked id that matches no child, such as after the group is cleared, is ignored.
        if (radio == null) {
            return;
        }
        int idx = (Integer) radio.getTag();
        if (owner.subController.getCurrentMode() != idx) {
            owner.selectKind(idx, false);
            owner.refreshForIndex(idx);
            if (idx == 1) {
                FragementCosplay fragment = FragementCosplay.getInstance();
                if (fragment != null) {
                    fragment.imageLoader.setTouchable(false);
                }
            }
        }
    }
}
