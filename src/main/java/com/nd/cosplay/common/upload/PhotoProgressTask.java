/*
 * Main-thread runnable that forwards photo upload progress, bytes sent then total, with the tag,
 * to the owner's listener if it is not null.
 */
package com.nd.cosplay.common.upload;

class PhotoProgressTask implements Runnable {

	final PhotoUploadListener owner;
	final long uploaded;
	final long total;

	PhotoProgressTask(PhotoUploadListener owner, long uploaded, long total) {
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
