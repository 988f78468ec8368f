/*
 * Closes the single-button error dialog when its button is tapped. Nothing else happens, and the
 * held AppUpdater is not used.
 */
package com.nd.cosplay.update;

import android.view.View;

class DismissClickListener implements android.view.View.OnClickListener {
	
	final AppUpdater updater;
	final SingleButtonDialog dialog;
	
	DismissClickListener(AppUpdater appUpdater,
						SingleButtonDialog singlebuttondialog) {
		updater = appUpdater;
		dialog = singlebuttondialog;
	}
	

	public void onClick(View v) 
	{
		dialog.dismiss();
	}
}
