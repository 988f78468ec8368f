/*
 * Re-adds the request held by the FileDownloadErrorListener's downloader to the shared Volley
 * queue. It reuses the same request object as a retry step.
 */
package com.nd.cosplay.update;

import com.nd.cosplay.https.RequestQueues;

class UpdateHolderRunnable implements Runnable {
	
	final FileDownloadErrorListener errorListener;

	UpdateHolderRunnable(
			FileDownloadErrorListener filedownloaderrorlistener2) {
		errorListener = filedownloaderrorlistener2;
	}

	public void run() 
	{
		RequestQueues.getRequestQueue().add(errorListener.fileDownloader.request);
	}
}
