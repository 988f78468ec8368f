/*
 * Dismisses the avatar menu when its cancel button is tapped; no camera or album action is
 * started.
 */
package com.nd.cosplay.ui.usercenter;

import android.view.View;

class CancelButtonClickListener implements View.OnClickListener {
	final UserInformationActivity activity;
	final AvatarMenuPopupWindow popup;
	 
	CancelButtonClickListener(final AvatarMenuPopupWindow popup,final UserInformationActivity activity) {
		this.popup = popup;
		this.activity = activity;	
	}

	@Override
	public void onClick(View v) {
		   popup.dismiss();
	}

 
}
