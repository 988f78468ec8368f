/*
 * Main-thread runnable that reports a photo upload failure's code and message to the owner's
 * listener, and does nothing when that listener is null.
 */
package com.nd.cosplay.common.upload;

class PhotoFailedTask implements Runnable {
	
	final PhotoUploadListener owner;
	final int errorCode;
	final String errorMessage;

	PhotoFailedTask(PhotoUploadListener owner, int errorCode, String errorMessage) {
		this.owner = owner;
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}
	
	public void run() {
		if (owner.listener != null) {
			owner.listener.onFailed(owner.tag, errorCode, errorMessage);
		}
	}
}
