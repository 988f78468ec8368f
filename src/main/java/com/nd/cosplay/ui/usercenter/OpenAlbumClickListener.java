/*
 * Starts album scanning to pick a new avatar from the avatar menu, then closes the menu.
 */
package com.nd.cosplay.ui.usercenter;

import android.view.View;

import com.nd.cosplay.ui.cosplay.activity.ImageFolderGridActivity;

class OpenAlbumClickListener implements View.OnClickListener {
	final UserInformationActivity activity;
	final AvatarMenuPopupWindow popup;
 
	OpenAlbumClickListener(final AvatarMenuPopupWindow popup,final UserInformationActivity activity) {
		this.popup = popup;
		this.activity = activity;	
	}

	@Override
	public void onClick(View v) {
		// The static flag is set before scanAlbums runs, so it is already true when the scan
		// begins.
		ImageFolderGridActivity.pendingCrop= true;
		ImageFolderGridActivity.scanAlbums(popup.activity,popup.activity.albumLoader);
		   popup.dismiss();
	}

 
}
