/*
 * Timer task that clears MainActivity's static exiting flag, ending the double back press exit
 * window.
 */
package com.nd.cosplay.ui.main;

import java.util.TimerTask;

class ExitResetTask extends TimerTask {
	final MainActivity activity;

	ExitResetTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MainActivity.exiting = false;
	}
}
