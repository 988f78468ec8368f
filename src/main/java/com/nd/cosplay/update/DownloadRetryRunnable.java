/*
 * Resubmits the downloader's existing request object to the topic request queue. It is the delayed
 * retry step that DownloadErrorListener schedules.
 */
package com.nd.cosplay.update;

import com.nd.cosplay.https.RequestQueues;

class DownloadRetryRunnable implements Runnable {
	
	final DownloadErrorListener errorListener;
	
	DownloadRetryRunnable(
			DownloadErrorListener listener) {
		errorListener = listener;
	}

	public void run() 
	{
		RequestQueues.addTopicRequest(errorListener.topicfiledownloader.mFileDownloadRequest);
	}
}
