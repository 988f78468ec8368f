/*
 * Callback that receives a wizard's type code together with the view that was clicked.
 */
package com.nd.cosplay.ui.wizard;

import android.view.View;

public interface WizardClickListener {
	public void onClickWizard(int wizardType,View v);
}
