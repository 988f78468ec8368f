/*
 * Starts the camera through the activity when the take-photo option is tapped, then closes the
 * avatar menu.
 */
package com.nd.cosplay.ui.usercenter;

import android.view.View;

class FirstOptionClickListener implements View.OnClickListener {
	final UserInformationActivity activity;
	final AvatarMenuPopupWindow popup;
	 
	FirstOptionClickListener(final AvatarMenuPopupWindow popup,final UserInformationActivity activity) {
		this.popup = popup;
		this.activity = activity;
		 
	}

	@Override
	public void onClick(View v) {
		popup.activity.openCamera();
		   popup.dismiss();
	}
 
}
