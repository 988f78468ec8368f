/*
 * Connects a camera button to the activity that owns it. The first click while the hint is showing
 * only dismisses the hint. Later clicks show a wait dialog and start a media scan through the
 * activity's camera helper. Two folders under the storage root and one folder in the app's private
 * files directory are scanned.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.ui.common.WaitDialog;

import java.util.ArrayList;

class CameraButtonListener implements View.OnClickListener {
	final CameraActivity activity;

	CameraButtonListener(final CameraActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(final View v) {
		// The hint takes the first click, so the scan starts only on a click made after the hint
		// is gone.
		if (this.activity.showHint) {
			this.activity.showHint = false;
			this.activity.updateHint(true);
		} else {
			final String message = this.activity.getString(R.string.cosplay_processing_media);
			final WaitDialog alertdialog = WaitDialog.create(this.activity);
			// The dialog can't be cancelled and is handed to startScan along with the activity's
			// handler, so it stays on screen until the scan side dismisses it.
			alertdialog.setCancelable(false);
			alertdialog.setMessage(message);
			alertdialog.show();
			ArrayList<String> medias = new ArrayList<String>();
			medias.add(AppConfig2.storageRoot + "/NDCosplay/COSMEDIA");
			medias.add(AppConfig2.storageRoot + "/NDCosplay/COSPLAYMEDIA");
			ArrayList<String> face = new ArrayList<String>();
			// Face media is read from the app's internal files directory, not from the shared
			// storage root used for the other two folders.
			face.add(this.activity.getFilesDir().getPath() + "/FACEMEDIA");

			this.activity.cameraHelper.startScan(this.activity, this.activity.handler, alertdialog, medias, face);
		}

	}
}
