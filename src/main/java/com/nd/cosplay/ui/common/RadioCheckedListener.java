/*
 * Keeps one selection in a RelativeRadioGroup: on a button's check change it unchecks the
 * previously checked button and records the changed button's id.
 */
package com.nd.cosplay.ui.common;

import android.widget.CompoundButton;

class RadioCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final RelativeRadioGroup group;

	RadioCheckedListener(final RelativeRadioGroup radioGroup) {
		super();
		group = radioGroup;
	}

	@Override
	public void onCheckedChanged(final CompoundButton buttonView,
			final boolean isChecked) {
		// The flag skips re-entrant calls made while the old button is being unchecked, so that
		// change does not start another pass; -1 means nothing was checked.
		if (!group.checkingInternally) {
			group.checkingInternally = true;
			if (group.checkedId != -1) {
				group.setButtonChecked(group.checkedId, false);
			}
			group.checkingInternally = false;
			
			final int id = buttonView.getId();
			group.setCheckedId(id);
		}
	}
}
