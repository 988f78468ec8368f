/*
 * Push unregistration callback that posts an EmptyUnregisterTask to the main handler and ignores
 * the result string.
 */
package com.nd.cosplay.ui.main;

import com.umeng.message.IUmengUnregisterCallback;

class UmengUnregisterCallback implements IUmengUnregisterCallback {
	final MainActivity activity;
	
	UmengUnregisterCallback(MainActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onUnregistered(String result) {
    	MainActivity.mainHandler.post(new EmptyUnregisterTask(this));
    }
}
