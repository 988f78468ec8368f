/*
 * Background thread started from MainActivity.onDestroy that stops pending topic work. It cancels
 * the TopicUpdateManager tasks, then cancels every request in the main and topic Volley queues
 * through the accept-all filter. Finally it clears the topic and creation download lists. The
 * topic queue and the current download requests may be null, in which case they are skipped.
 */
package com.nd.cosplay.ui.main;

import com.nd.cosplay.https.RequestQueues;
import com.nd.cosplay.ui.cosplay.model.CreationFileDownloadRequest;
import com.nd.cosplay.ui.cosplay.model.TopicFileDownloadRequest;
import com.nd.cosplay.ui.cosplay.model.TopicUpdateManager;

class TopicCleanupThread extends Thread {
	final MainActivity activity;

	TopicCleanupThread(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
    	TopicUpdateManager.cancelAllTask();
    	
    	RequestQueues.getRequestQueue().cancelAll(activity.requestFilter);
    	if ( RequestQueues.getTopicRequestQueue()!=null) {
    		RequestQueues.getTopicRequestQueue().cancelAll(activity.requestFilter);
		}
    	TopicUpdateManager.clearTopicDownloadList();
    	if ( TopicFileDownloadRequest.getCurTopicFileDownloadRequest()!=null) {
    		TopicFileDownloadRequest.getCurTopicFileDownloadRequest().clearTopicFileDownloadList();
		}
    	if ( CreationFileDownloadRequest.getCurCreationFileDownloadRequest()!=null) {
    		CreationFileDownloadRequest.getCurCreationFileDownloadRequest().clearCreationFileDownloadList();
		}
	}
}
