/*
 * Runnable that, for a non-null theme, logs its JSON file path and code, refreshes the background,
 * shows the theme's texture and updates the save button; a null theme does nothing.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.util.Log;

import com.nd.cosplay.ui.cosplay.model.Model_BGTheme;

class ThemeSuccessTask implements Runnable {
	final FragementCosplay owner;
	final Model_BGTheme theme;
	
	ThemeSuccessTask(FragementCosplay owner, Model_BGTheme theme) {
		super();
		this.owner = owner;
		this.theme = theme;
	}

	@Override
	public void run() {
		if(theme != null)
        {	
			Log.d(FragementCosplay.LOG_TAG, "cosplaySuccess--0" + (theme.getJsonFile().getFilePath()) + " themeCode:"+ theme.getCode());
            owner.refreshBackground();
            owner.showThemeTexture(theme);
       		owner.actionBarView.updateSaveButton();
        }
	}
}
