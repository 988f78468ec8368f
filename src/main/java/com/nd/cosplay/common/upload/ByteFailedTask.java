/*
 * Runnable posted to the main thread that hands an upload failure's code and message, with the
 * tag, to the listener of its ByteUploadListener.
 */
package com.nd.cosplay.common.upload;

class ByteFailedTask implements Runnable {
	
	final ByteUploadListener owner;
	final int errorCode;
	final String errorMessage;

	ByteFailedTask(ByteUploadListener owner, int errorCode, String errorMessage) {
		this.owner = owner;
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}
	
	public void run() {
		owner.listener.onFailed(owner.tag, errorCode, errorMessage);
	}
}
