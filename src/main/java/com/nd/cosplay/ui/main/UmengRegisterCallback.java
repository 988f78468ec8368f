/*
 * Push registration callback that posts a status logger to the main handler, so the logging runs
 * on that handler's thread.
 */
package com.nd.cosplay.ui.main;

import com.umeng.message.IUmengRegisterCallback;

class UmengRegisterCallback implements IUmengRegisterCallback {
	final MainActivity activity;
	
	UmengRegisterCallback(MainActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onRegistered(String registrationId) {
    	MainActivity.mainHandler.post(new PushStatusLogger(this));
    }
}
