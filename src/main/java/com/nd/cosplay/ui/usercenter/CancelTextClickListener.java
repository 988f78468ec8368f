/*
 * Closes the gender popup from its cancel text, leaving the user's stored sex unchanged.
 */
package com.nd.cosplay.ui.usercenter;

import android.view.View;

class CancelTextClickListener implements View.OnClickListener {
	final UserInformationActivity activity;
	final GenderPopupWindow popup;

	CancelTextClickListener(final GenderPopupWindow popup, final UserInformationActivity activity) {
		this.popup = popup;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
