/*
 * Runnable that reapplies the item and theme codes stored in the model singleton through the
 * owner's cosplay manager, by code rather than by theme object, then hides the progress indicator.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.util.Log;

import com.nd.cosplay.ui.cosplay.model.ModelCosplay;

class ChangeItemThemeTask implements Runnable {
	final FragementCosplay owner;
	
	ChangeItemThemeTask(FragementCosplay owner) {
		super();
		this.owner = owner;
	}

	public void run() {
		Log.d(FragementCosplay.LOG_TAG, "FragementCosplay: changeCosplayBackgroundTheme begin");
				
		String itemCode = ModelCosplay.getInstance().getCosplayItemCode();     
        String themeCode = ModelCosplay.getInstance().getCosplayThemeCode();
                        
        if(owner.cosplayManager != null) 
        {
        	owner.cosplayManager.checkFaceTypeNamesByCode(itemCode, themeCode);   	   
        	owner.cosplayManager.processChangeThemeByCode(itemCode, themeCode);        	
        }
         
        // This is cleared even when the owner has no manager, so the indicator does not stay
        // visible.
        owner.setProgressVisible(false);	
        Log.d(FragementCosplay.LOG_TAG, "FragementCosplay: changeCosplayBackgroundTheme end");
	}
	
}
