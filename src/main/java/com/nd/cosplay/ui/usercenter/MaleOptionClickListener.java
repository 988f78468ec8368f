/*
 * Saves male, written as sex 1, as the user's sex from the gender popup, then closes it.
 */
package com.nd.cosplay.ui.usercenter;

import android.view.View;

class MaleOptionClickListener implements View.OnClickListener {
	final UserInformationActivity activity;
	final GenderPopupWindow popup;
	           
	MaleOptionClickListener(final GenderPopupWindow popup, final UserInformationActivity activity) {
		this.popup = popup;
		this.activity = activity;	
	}

	@Override
	public void onClick(View v) {
		// A null editedUserInfo means no update is sent, but the popup still closes.
		if(popup.activity.editedUserInfo != null){
  			// Nickname and description are first restored from the saved userInfo, so the request
  			// alters only the sex.
  			popup.activity.editedUserInfo.getUserBasicInfo().setNickName(popup.activity.userInfo.getUserBasicInfo().getNickName());
  			popup.activity.editedUserInfo.getUserBasicInfo().setDesc(popup.activity.userInfo.getUserBasicInfo().getDesc());
  			popup.activity.editedUserInfo.getUserBasicInfo().setSex(1);
  			popup.activity.updateUserInfo(popup.activity.editedUserInfo);
  		}
  		popup.dismiss();
	}

 
 
}
