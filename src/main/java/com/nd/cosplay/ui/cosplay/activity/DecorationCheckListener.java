/*
 * Reacts to a change of the selected kind in a radio group: it reveals the owner's bottom
 * container and, unless the chosen index equals CosplayFilterPanel.reserveIndex, asks the owner to
 * switch to that kind. Each button's tag must be a Long index.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.json.JSONException;

class DecorationCheckListener implements RadioGroup.OnCheckedChangeListener {
    final BeautyBackgroundController owner;

    DecorationCheckListener(BeautyBackgroundController parent) {
        this.owner = parent;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton button = (RadioButton)group.findViewById(checkedId);
        if (button != null) {
            // A tag that is missing or not a Long would throw here.
            long index = (Long) button.getTag();
            owner.bottomContainer.setVisibility(View.VISIBLE);

            try {
                // Selecting the reserved index still shows the bottom container but does not call
                // handleKindChange.
                if (CosplayFilterPanel.reserveIndex != index) {
                    owner.handleKindChange(index, false, button);
                }
            } catch (JSONException e) {
                // A JSON failure while changing kind is only logged, so the selection stays
                // changed even if the owner did not update.
                e.printStackTrace();
            }
        }
    }
}
