/*
 * Runnable that applies a given background theme. It looks up the kind for the current item code,
 * then has the owner's cosplay manager check face type names and change the theme. It logs the
 * change and hides the progress indicator.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.util.Log;

import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay;
import com.nd.cosplay.ui.cosplay.model.Model_BGTheme;
import com.nd.cosplay.ui.cosplay.model.Model_Kind;

class ApplyBackgroundThemeTask implements Runnable {
	final FragementCosplay owner;
	final Model_BGTheme theme;	
	
	ApplyBackgroundThemeTask(FragementCosplay owner, Model_BGTheme theme) {
		super();
		this.owner = owner;
		this.theme = theme;
	}

	public void run() {
    	Log.d(FragementCosplay.LOG_TAG, "changeCosplayBackgroundTheme begin");
                
        String areaCode = ModelCosplay.getInstance().getCosplayItemCode();
        
        if(owner.cosplayManager != null) 
        {
        	
        	Model_Kind kind = ModelCosplay.getInstance().getCosplayThemeProvider().getKindByCode(areaCode);
        	
        	owner.cosplayManager.checkFaceTypeNames(theme);
        	owner.cosplayManager.processChangeTheme(kind, theme);
        	
        	EventLogger.logThemeChange(owner.getActivity(), theme.getCode());
        }
         
        // This runs whether or not a manager exists, so the progress indicator is cleared either
        // way.
        owner.setProgressVisible(false);	
        Log.d(FragementCosplay.LOG_TAG, "changeCosplayBackgroundTheme end");
	}
	
}
