/*
 * Handler that turns message codes into UI updates on the cosplay fragment. The updates are:
 * loading progress, re-enabling drawing with the wait dialog dismissed, showing face views,
 * restoring the primary action bar, handling a saved photo, and showing or removing a selected
 * view.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.common.WaitDialog;

class CosplayHandler2 extends Handler {
	final FragementCosplay owner;
	
	CosplayHandler2(FragementCosplay owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if(msg.what == 1){
			Activity activity = owner.getActivity();
			// The fragment may already be detached, in which case no progress is shown.
			if(activity == null)
				return;
			String toShow = activity.getString(R.string.cosplay_loading);
			owner.showProgress(toShow, true);
    	}
		
		if(msg.what == 2){
			owner.getBgTurnHelperOrNull().setDrawingEnabled(true);
			WaitDialog.dismissCurrent();
    	}
		
		if(msg.what == FaceCosplayController.faceMessageWhat){
			owner.imageLoader.showAllViews(owner.imageLoader.getFaceViews());
			owner.toolbarHelper.updateButtonsState();	
    	}
		
		if(msg.what == 1112){
			// After each cosplay the bottom menu comes back, with the side panel above it, and its
			// tabs follow the faces now on the picture.
			owner.actionBarView.switchToPrimary();			
			owner.toolbarHelper.refreshLayout();
			owner.toolbarHelper.updateButtonsState();
    	}
		if(msg.what == 1119){
			Bundle b = msg.getData();
			String path = b.getString("cosPhotoPath");
			// Both flags default to true when the bundle does not contain them.
			boolean isShare = b.getBoolean("isShare", true);
			boolean hasSave = b.getBoolean("hasSave", true);
			// Progress is hidden before the action bar handles the saved file.
			owner.setProgressVisible(false);
			if(owner.actionBarView != null)
				owner.actionBarView.handleSavedFile(isShare, hasSave, path);
    	}
		
		if(msg.what == 1126){
			owner.imageLoader.showSelectedView(msg);		
    	}
		if(msg.what == 1127){
			owner.imageLoader.removeSelectedView();		
    	}
	}
}
