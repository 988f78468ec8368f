/*
 * Main-thread runnable that reports an upload failure's code and message to the
 * FileUploadListener's listener, and does nothing when that listener is null.
 */
package com.nd.cosplay.common.upload;

class FileFailedTask implements Runnable {
	
	final FileUploadListener owner;
	final int errorCode;
	final String errorMessage;

	FileFailedTask(FileUploadListener owner, int errorCode, String errorMessage) {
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
