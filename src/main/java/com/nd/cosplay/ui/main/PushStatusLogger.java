/*
 * Runnable that logs, under MainActivity's tag, whether the activity's push agent is enabled and
 * registered. It reaches the agent through the register callback that posted it.
 */
package com.nd.cosplay.ui.main;

import android.util.Log;

class PushStatusLogger implements Runnable {
	final UmengRegisterCallback registerCallback;

	PushStatusLogger(UmengRegisterCallback registerCallback) {
		this.registerCallback = registerCallback;
	}

	@Override
	public void run() {
    	 Log.i(MainActivity.TAG, "updateStatus:" +
    	         String.format("enabled:%s  isRegistered:%s",
    	        		 registerCallback.activity.pushAgent.isEnabled(), registerCallback.activity.pushAgent.isRegistered()));
	}
}
