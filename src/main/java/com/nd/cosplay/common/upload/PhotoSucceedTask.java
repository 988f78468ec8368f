/*
 * Main-thread runnable that delivers a finished photo upload's result and tag to the owner's
 * listener, and is skipped when that listener is null.
 */
package com.nd.cosplay.common.upload;

class PhotoSucceedTask implements Runnable {
	
	final PhotoUploadListener owner;
	final UploadResult result;

	PhotoSucceedTask(PhotoUploadListener proxy, UploadResult result) {
		this.owner = proxy;
		this.result = result;
	}
	
	public void run() {
		if (owner.listener != null) {
			owner.listener.onSucceed(owner.tag, result);
		}
	}
}
