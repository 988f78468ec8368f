/*
 * Handles the two dialog buttons of its activity: either button clears the activity's shared
 * static callback and finishes the activity, after reporting cancel or confirm to that callback if
 * one is set.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.view.View;

import com.nd.cosplay.R;

class DialogButtonClickListener implements View.OnClickListener {
  final CameraShowFaceDetectActivity activity;
	
	DialogButtonClickListener(CameraShowFaceDetectActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			if (CameraShowFaceDetectActivity.callback != null) {
				CameraShowFaceDetectActivity.callback.onCancel();
			}
			CameraShowFaceDetectActivity.setCallback(null);
			activity.finish();
			break;
		case R.id.btn_right:
			// Confirm is reported only when btnType is 0; otherwise the callback is dropped
			// without being told.
			if (CameraShowFaceDetectActivity.callback != null && activity.btnType == 0) {
				CameraShowFaceDetectActivity.callback.onConfirm();
			}
			CameraShowFaceDetectActivity.setCallback(null);
			activity.finish();
			break;
		default:
			break;		
		}
	}
}
