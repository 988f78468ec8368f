/*
 * Main-thread runnable that forwards the bytes sent and the total, with the tag, to the owner's
 * listener when that listener is not null.
 */
package com.nd.cosplay.common.upload;

class FileProgressTask implements Runnable {

	final FileUploadListener owner;
	final long uploaded;
	final long total;

	FileProgressTask(FileUploadListener owner, long uploaded, long total) {
		this.owner = owner;
		this.uploaded = uploaded;
		this.total = total;
	}
	
	public void run() {
		if (owner.listener != null) {
			owner.listener.onProgress(owner.tag, uploaded, total);
		}
	}
}
