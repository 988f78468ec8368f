/*
 * Handles confirm on the forced update dialog. It closes the dialog and starts the foreground
 * download through downloadApk, which deletes any earlier file first.
 */
package com.nd.cosplay.update;

import android.view.View;

class ForceUpdateClickListener implements android.view.View.OnClickListener {
	
	final AppUpdater updater;
	final TwoButtonDialog dialog;
	
	ForceUpdateClickListener(AppUpdater appUpdater,
							TwoButtonDialog twobuttondialog) {
		updater = appUpdater;
		dialog = twobuttondialog;
	}

	public void onClick(View v) 
	{
		dialog.dismiss();
		updater.downloadApk();
	}
}
