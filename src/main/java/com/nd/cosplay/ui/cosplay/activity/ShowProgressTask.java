/*
 * Runnable that carries a message and a cancel flag, so a progress dialog call can be queued and
 * run later.
 */
package com.nd.cosplay.ui.cosplay.activity;

/**
 * Runs owner.showProgress with the given message and cancelable flag, posted to the UI thread.
 */
class ShowProgressTask implements Runnable {
	
	final FragementCosplay owner;
	final String message;
	final boolean cancelable;
	
	ShowProgressTask(final FragementCosplay owner, final String message, final boolean cancelable) {
		super();
		this.owner = owner;
		this.message = message;
		this.cancelable = cancelable;
	}

	@Override
	public void run() {
		// The values are fixed at construction, so each run repeats the same call.
		owner.showProgress(message, cancelable);
	}
}
