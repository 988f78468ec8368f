/*
 * Runs a topic file download off the calling thread. It calls downloadFile with the downloader
 * itself passed as both of the other two arguments, plus the given Volley priority.
 */
package com.nd.cosplay.update;

class DownloadThread2 extends Thread {
	
	DownloadThread2(TopicFileDownloader topicfiledownloader,
						com.android.volley.Request.Priority priority) {
		this.topicfiledownloader = topicfiledownloader;
		this.priority = priority;
	}

	public void run()
	{
		topicfiledownloader.downloadFile(topicfiledownloader, topicfiledownloader, priority);
	}

	final TopicFileDownloader topicfiledownloader;
	final com.android.volley.Request.Priority priority;
}
