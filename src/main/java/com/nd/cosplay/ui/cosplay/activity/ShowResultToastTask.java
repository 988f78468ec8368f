/*
 * Runnable that shows the hint text for a face result as a short centred toast. It then shows the
 * turn helper's wizard when wizard state 4 is set, state 8192 is not, and isBgModule is true.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.view.Gravity;
import android.widget.Toast;

import com.nd.cosplay.ui.wizard.WizardState;

class ShowResultToastTask implements Runnable {
	final FragementCosplay owner;
	final FaceInfoTag result;
	
	ShowResultToastTask(FragementCosplay owner, FaceInfoTag result) {
		super();
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void run() {
		String text = owner.getHintText(result);
		Toast toast = Toast.makeText(owner.getActivity(), text, 
			Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		if(WizardState.hasState(owner.getActivity(), 4) &&
				!WizardState.hasState(owner.getActivity(), 8192) &&
				owner.isBgModule()){
			owner.turnHelper.showWizard();
		}
	}
}
