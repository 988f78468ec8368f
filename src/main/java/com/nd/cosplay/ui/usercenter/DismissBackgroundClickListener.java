/*
 * Closes the avatar menu when its inner menu container is tapped, just as the cancel button does.
 */
package com.nd.cosplay.ui.usercenter;

import android.view.View;

class DismissBackgroundClickListener implements View.OnClickListener {
	final UserInformationActivity activity;
	final AvatarMenuPopupWindow popup;
	 
	DismissBackgroundClickListener(final AvatarMenuPopupWindow popup,final UserInformationActivity activity) {
		this.popup = popup;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		   popup.dismiss();
	}

 
}
