/*
 * Wizard tap handler that, unless the tap counts as a double click, stores 2048 under
 * KEY_WIZARD_DIY_STATE and then opens the cosplay editor.
 */
package com.nd.cosplay.ui.goods;

import android.view.View;

import com.nd.cosplay.common.utils.SettingsPrefs;
import com.nd.cosplay.ui.wizard.WizardClickListener;
import com.nd.cosplay.ui.wizard.WizardState;

class DiyWizardClickListener implements WizardClickListener {
    final GoodsTypeSelectActivity activity;

    DiyWizardClickListener(GoodsTypeSelectActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClickWizard(int i, View view) {
		// A repeated tap is dropped entirely, so neither the preference nor the editor is touched.
		if (!WizardState.isDoubleClick()) {
			SettingsPrefs.putInt2(this.activity.context, "KEY_WIZARD_DIY_STATE", 2048);
			this.activity.openCosplayEditor();
		}
	}
}
