/*
 * Click listener whose every click asks the activity to show its retake options.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.view.View;

class ShowFaceDetectClickListener implements View.OnClickListener {
	final CameraShowFaceDetectActivity activity;
	ShowFaceDetectClickListener(CameraShowFaceDetectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.showRetakeOptions();
	}

}
