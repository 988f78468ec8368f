package com.nd.cosplay.update;

class DownloadThread2 extends Thread {
	
	DownloadThread2(TopicFileDownloader topicfiledownloader,
						com.android.volley.Request.Priority request) {
		this.topicfiledownloader = topicfiledownloader;
		this.request = request;
	}

	public void run()
	{
		topicfiledownloader.downloadFile(topicfiledownloader, topicfiledownloader, request);
	}

	final TopicFileDownloader topicfiledownloader;
	final com.android.volley.Request.Priority request;
}
