/*
 * Handles the action bar back button: inside CosplayActivity it defers to the fragment's back
 * handling; elsewhere it cancels a pick in SELECT_PIC mode, or otherwise just finishes the
 * activity.
 */
package com.nd.cosplay.ui.localworks.home;

import android.app.Activity;
import android.view.View;

import com.nd.cosplay.ui.cosplay.activity.CosplayActivity;

class BackClickListener implements View.OnClickListener {

	final LocalCosWorksFragment fragment;

	BackClickListener(LocalCosWorksFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.getActivity() instanceof CosplayActivity) {
			fragment.handleBackPress();
		} else {
			if (fragment.mode == PickMode.SELECT_PIC) {
				fragment.finishWithResult(Activity.RESULT_CANCELED, null);
			} else {
				fragment.getActivity().finish();
			}
		}
	}
	
}
