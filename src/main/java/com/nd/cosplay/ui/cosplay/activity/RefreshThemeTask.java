/*
 * Runnable that reprocesses the current item and theme codes from the model singleton through
 * CosplayDataManager, then hides the progress indicator.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.util.Log;

import com.nd.cosplay.ui.cosplay.model.ModelCosplay;

class RefreshThemeTask implements Runnable {
	final FragementCosplay owner;
	
	RefreshThemeTask(FragementCosplay owner) {
		super();
		this.owner = owner;
	}

	public void run() {
		Log.d(FragementCosplay.LOG_TAG, "refreshCosplayBackgroundTheme begin");
		
		String areaCode = ModelCosplay.getInstance().getCurItemCode();
        String themeCode = ModelCosplay.getInstance().getCurThemeCode();
        
        // Unlike ChangeItemThemeTask, this uses getCurItemCode and getCurThemeCode and does not go
        // through the owner's cosplay manager.
        CosplayDataManager.getInstance().processRefreshTheme(areaCode, themeCode);
        
        owner.setProgressVisible(false);	
         
        Log.d(FragementCosplay.LOG_TAG, "refreshCosplayBackgroundTheme end");
	}
	
}
