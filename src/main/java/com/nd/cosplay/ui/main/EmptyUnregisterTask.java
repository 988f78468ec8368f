/*
 * Runnable posted to the main handler after push unregistration; its run body is empty.
 */
package com.nd.cosplay.ui.main;

class EmptyUnregisterTask implements Runnable {
	final UmengUnregisterCallback unregisterCallback;

	EmptyUnregisterTask(UmengUnregisterCallback unregisterCallback) {
		this.unregisterCallback = unregisterCallback;
	}

    @Override
    public void run() {
    }
}
