package com.nd.cosplay.update;

import com.nd.cosplay.https.RequestQueues;

class DownloadRetryRunnable implements Runnable {
	
	final DownloadErrorListener errorListener;
	
	DownloadRetryRunnable(
			DownloadErrorListener downloaderrorlistener2) {
		errorListener = downloaderrorlistener2;
	}

	public void run() 
	{
		RequestQueues.addTopicRequest(errorListener.topicfiledownloader.mFileDownloadRequest);
	}
}
