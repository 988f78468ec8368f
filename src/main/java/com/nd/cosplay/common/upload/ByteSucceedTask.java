/*
 * Runnable that delivers a finished byte upload's result and tag to the owner's listener on the
 * main thread.
 */
package com.nd.cosplay.common.upload;

class ByteSucceedTask implements Runnable {
	
	final ByteUploadListener owner;
	final UploadResult result;

	ByteSucceedTask(ByteUploadListener proxy, UploadResult result) {
		this.owner = proxy;
		this.result = result;
	}
	
	public void run() {
		owner.listener.onSucceed(owner.tag, result);
	}
}
