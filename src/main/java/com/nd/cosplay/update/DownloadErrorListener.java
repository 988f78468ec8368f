/*
 * Handles a failed Volley download of a topic file. It retries a limited number of times, then
 * gives up and reports failure to the downloader's listener.
 */
package com.nd.cosplay.update;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nd.cosplay.R;
import com.nd.cosplay.ui.cosplay.model.TopicFileDownloadRequest;

class DownloadErrorListener implements Response.ErrorListener
{

	DownloadErrorListener(TopicFileDownloader topicfiledownloader ) {
		this.topicfiledownloader = topicfiledownloader;
	}
	
	public void onErrorResponse(VolleyError volleyerror)
	{
		// File_Download_Retry is a countdown on the downloader. With 2 left, two failures each
		// schedule a retry and the third failure takes the give-up branch.
		if(this.topicfiledownloader.File_Download_Retry > 0)
		{
			// This Handler binds to the looper of the thread delivering the callback. The retry
			// re-queues the same request after 100 ms.
			Handler handler = new Handler();
			DownloadRetryRunnable runnable = new DownloadRetryRunnable(this);
			handler.postDelayed(runnable, 100L);
			topicfiledownloader.File_Download_Retry = topicfiledownloader.File_Download_Retry - 1;
		} else
		{
			// The request key is removed from the shared tracking before failure is reported. With
			// no listener set, the failure is dropped silently.
			TopicFileDownloadRequest.getInstance().getTopicFileListener().removeRequest(topicfiledownloader.mRequestKey);
			if(topicfiledownloader.mDownloadListener != null)
			{
				String errorMsg = topicfiledownloader.mContext.getResources().getString(R.string.cosrun_msghasaction);
				topicfiledownloader.mDownloadListener.failure(errorMsg);
			}
		}
	}

	final TopicFileDownloader topicfiledownloader;
}
