/*
 * Runnable posted to the main thread that passes the bytes sent and the total bytes, with the
 * owner's tag, to the owner's listener.
 */
package com.nd.cosplay.common.upload;

class ByteProgressTask implements Runnable {

	final ByteUploadListener owner;
	final long uploaded;
	final long total;

	ByteProgressTask(ByteUploadListener owner, long uploaded, long total) {
		this.owner = owner;
		this.uploaded = uploaded;
		this.total = total;
	}
	
	/**
	 * There is no null check here.
	 */
	public void run() {
		owner.listener.onProgress(owner.tag, uploaded, total);
	}
}
