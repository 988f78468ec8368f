/*
 * Wizard click callback that starts cosplay unless WizardState reports a double click. The gender
 * argument is replaced from the stored KEY_FEMALE preference: true gives 0, and anything else
 * gives 1.
 */
package com.nd.cosplay.ui.main;

import android.view.View;

import com.nd.cosplay.common.utils.SettingsPrefs;
import com.nd.cosplay.ui.wizard.WizardClickListener;
import com.nd.cosplay.ui.wizard.WizardState;

class WizardLaunchListener implements WizardClickListener {
	final MainActivity activity;

	WizardLaunchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClickWizard(int gender, View wizardView) {
		if (!WizardState.isDoubleClick()){
			boolean isFemale = SettingsPrefs.getBooleanOrFalse(MainActivity.appContext, "KEY_FEMALE");
			gender = isFemale ? 0 : 1;
			activity.startCosplayFromView(activity.wizardImage, gender);
		}
	}
}
