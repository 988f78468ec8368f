/*
 * Handles the cancel button of the plain update dialog by dismissing it, without starting a
 * download or notifying any listener.
 */
package com.nd.cosplay.update;

import android.view.View;

class CancelUpdateClickListener implements android.view.View.OnClickListener {
	
	final AppUpdater updater;
	final com.nd.cosplay.update.TwoButtonDialog dialog;
	
	CancelUpdateClickListener(AppUpdater appUpdater,
							com.nd.cosplay.update.TwoButtonDialog twobuttondialog) {
		updater = appUpdater;
		dialog = twobuttondialog;
	}

	public void onClick(View v) 
	{
		dialog.dismiss();
	}
}
