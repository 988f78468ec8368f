/*
 * Background body for one service download. It runs UpdateServices.downloadFile with a fresh
 * ServiceHandler. If that throws, it posts failure code 3 with the task, so the handler clears the
 * notification and can stop the service.
 */
package com.nd.cosplay.update;

import android.os.Handler;

class UpdateTask implements Runnable {
	public UpdateTask(UpdateServices updateservices,
						DownloadTask downloadtask) {
		this.service = updateservices;task = downloadtask;
		handler = new ServiceHandler(updateservices);
	}
	
	public void run()
	{
		try
		{
			UpdateServices.downloadFile(task, handler);
			// The early return means code 3 is sent only when downloadFile throws.
			return;
		}
		catch(Exception exception) 
		{ }
		handler.obtainMessage(3, 0, 0, task).sendToTarget();
	}

	private DownloadTask task;
	private Handler handler;
	final UpdateServices service;
}
