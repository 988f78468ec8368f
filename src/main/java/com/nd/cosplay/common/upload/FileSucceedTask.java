/*
 * Main-thread runnable that delivers a finished file upload's result and tag to the owner's
 * listener, and is skipped if that listener is null.
 */
package com.nd.cosplay.common.upload;

class FileSucceedTask implements Runnable {
	
	final FileUploadListener owner;
	final UploadResult result;

	FileSucceedTask(FileUploadListener proxy, UploadResult result) {
		this.owner = proxy;
		this.result = result;
	}
	
	public void run() {
		if (owner.listener != null) {
			owner.listener.onSucceed(owner.tag, result);
		}
	}
}
