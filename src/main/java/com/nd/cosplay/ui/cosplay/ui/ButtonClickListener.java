/*
 * Routes taps on a ConfirmDialog's buttons by view id: the negative button calls the dialog
 * listener's onCancel, the positive one its onConfirm, and each then closes the dialog through
 * dismissAndClear.
 */
package com.nd.cosplay.ui.cosplay.ui;

import android.view.View;

import com.nd.cosplay.R;

class ButtonClickListener implements View.OnClickListener{
	final ConfirmDialog dialog;
	
	ButtonClickListener(ConfirmDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.negative:
			// The callback runs before dismissAndClear, so the custom view is still attached while
			// it runs.
			dialog.listener.onCancel();
			dialog.dismissAndClear();
			break;
		case R.id.positive:
			dialog.listener.onConfirm();
			dialog.dismissAndClear();
			break;
		default:
			break;
		}
	}
}
