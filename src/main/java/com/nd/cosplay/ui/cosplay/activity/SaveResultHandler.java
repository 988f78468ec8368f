/*
 * Completes finishEditing when RefreshStateTask posts 1. The isMzModule case saves face type names
 * and the isCzModule case shows the adjust view. Then it reapplies the current theme, runs the
 * back action and calls setProgressVisible(true). It is dropped once the fragment is cleared.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.os.Handler;
import android.os.Message;

class SaveResultHandler extends Handler {
    final CosplayButtonsController panel;

    SaveResultHandler(CosplayButtonsController panel) {
        super();
        this.panel = panel;
    }
    
    public void handleMessage(Message msg) {
    	if(panel.fragment == null){
    		return;
    	}
        if (msg.what == 1) {
            if (panel.fragment.shareHelper.isMzModule()) {
                panel.fragment.getCosplayActionHelper().subController.saveFaceTypeNames();
            } else if (panel.fragment.shareHelper.isCzModule()) {
                panel.fragment.getPhotoHelper().showAdjustView();
            } else if (panel.fragment.shareHelper.isZbczModule()) {
            }
            panel.fragment.setCurrentTheme(panel.fragment.currentTheme);
            panel.fragment.onBackPressedAction();
            panel.fragment.setProgressVisible(true);
        }
    }
}
