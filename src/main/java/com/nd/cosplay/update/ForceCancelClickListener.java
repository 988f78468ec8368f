/*
 * Handles cancel on the forced update dialog. It closes the dialog and, if a versionListener was
 * given, reports code 2, the same code UpdateDownloadCallback sends when a download fails.
 */
package com.nd.cosplay.update;

import android.view.View;

class ForceCancelClickListener implements android.view.View.OnClickListener {
	
	final AppUpdater updater;
	final TwoButtonDialog dialog;
	
	ForceCancelClickListener(AppUpdater appUpdater,
						com.nd.cosplay.update.TwoButtonDialog twobuttondialog) {
		updater = appUpdater;
		dialog = twobuttondialog;
	}
	
	public void onClick(View v) 
	{
		dialog.dismiss();
		if(updater.versionListener != null)
		{
			updater.versionListener.notifyVersion(2, "\u53D6\u6D88\u66F4\u65B0");
		}
	}
}
