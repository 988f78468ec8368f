/*
 * Wizard tap handler that, unless the tap counts as a double click, stores 4096 under
 * KEY_WIZARD_DIY_STATE and then edits the current DIY item.
 */
package com.nd.cosplay.ui.goods;

import android.view.View;

import com.nd.cosplay.common.utils.SettingsPrefs;
import com.nd.cosplay.ui.wizard.WizardClickListener;
import com.nd.cosplay.ui.wizard.WizardState;

class EditWizardClickListener implements WizardClickListener {
    final GoodsTypeSelectActivity activity;

    EditWizardClickListener(GoodsTypeSelectActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClickWizard(int i, View view) {
		// A double click skips both the preference write and the edit.
		if (!WizardState.isDoubleClick()) {
			SettingsPrefs.putInt2(this.activity.context, "KEY_WIZARD_DIY_STATE", 4096);
			this.activity.editCurrentDiy();
		}
	}
}
