/*
 * Finishes a successful topic file download. It drops the request key from shared tracking,
 * deletes the file if the request had been cancelled, forces the file's progress to read as
 * complete, then reports success with the file and topic info.
 */
package com.nd.cosplay.update;

import android.util.Log;

import com.android.volley.Response;
import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.ui.cosplay.model.TopicFileDownloadRequest;

class DownloadResponseListener implements Response.Listener
{

	DownloadResponseListener(TopicFileDownloader topicfiledownloader) {
		this.topicfiledownloader = topicfiledownloader;
	}
	
	public void onDownloadSuccess(String result)
	{
		TopicFileDownloadRequest.getInstance().getTopicFileListener().removeRequest(topicfiledownloader.mRequestKey);
		// A cancelled request can still deliver a response, so its file is deleted here.
		if(topicfiledownloader.mFileDownloadRequest!=null&&topicfiledownloader.mFileDownloadRequest.isCanceled())
		{
			FileUtils.deleteFile(topicfiledownloader.mFilePath);
			Log.e("TopicFileDownloader", "download success. delFile:" + topicfiledownloader.mFilePath);
		}
		if(topicfiledownloader.mDownloadListener != null)
		{
			// An unknown or zero size is replaced with 1 of 1, so progress over size reads as
			// complete: size 0 becomes progress 1 and size 1.
			if(topicfiledownloader.mTopicFile.getFileSize() <= 0L)
			{
				topicfiledownloader.mTopicFile.setProgress(1L);
		        topicfiledownloader.mTopicFile.setFileSize(1L);
			} else
			if(topicfiledownloader.mTopicFile.getFileSize() != topicfiledownloader.mTopicFile.getProgress())
			{
				// Otherwise progress is raised to the size, e.g. 900 of 1000 becomes 1000 of 1000.
				topicfiledownloader.mTopicFile.setProgress(topicfiledownloader.mTopicFile.getFileSize());
			}
			topicfiledownloader.mDownloadListener.success(topicfiledownloader.mTopicFile, topicfiledownloader.mTopicInfo);
		}
	}

	final TopicFileDownloader topicfiledownloader;

	/**
	 * This is Volley's untyped entry point. The response must be a String or the cast throws.
	 */
	public void onResponse(Object obj) {
		onDownloadSuccess((String)obj);
	}
}
