/*
 * Applies UpdateServices download messages on the handler's thread. Code 1 redraws the progress
 * notification, code 2 announces completion and launches the install, and code 3 announces
 * failure. Both ending codes drop the task from downloadTasks and stop the service once no task is
 * left, so concurrent downloads keep it alive.
 */
package com.nd.cosplay.update;

import android.app.Notification;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.nd.cosplay.R;

import java.io.File;

class ServiceHandler extends Handler
{

	public ServiceHandler(UpdateServices updateservices) {
		service = updateservices;
	}

	private void stopServiceIfIdle()
	{
		if(service.downloadTasks.isEmpty()) {
			// stopSelf(-1) is what stopSelf() calls: it stops the service whatever start id
			// started it.
			service.stopSelf(-1);
		}
	}
	
	public void handleMessage(Message message) 
	{
		switch(message.what)
		{
		case 1: 
			// arg1 carries a percentage. With the bar maximum at 100, an arg1 of 45 fills 45
			// percent and formatProgress gets 100 and 45.
			DownloadTask downloadtask = (DownloadTask)message.obj;
			Notification notification = downloadtask.getNotification();
			notification.contentView.setProgressBar(R.id.downloadItem_progress, 100, message.arg1, false);
			notification.contentView.setTextViewText(R.id.downloadItem_progressText, UpdateServices.formatProgress(100, message.arg1));
			service.notificationManager.notify(downloadtask.getNotifyId(), notification);
			break;
		
		case 2: 
			DownloadTask downloadtask2 = (DownloadTask)message.obj;
			service.notificationManager.cancel(downloadtask2.getNotifyId());
			Toast.makeText(service.context, (new StringBuilder(String.valueOf(service.context.getResources().getString(R.string.safe_app_name)))).append("\u66F4\u65B0\u5305\uFF0C").append("\u4E0B\u8F7D\u5B8C\u6210").toString(), Toast.LENGTH_SHORT).show();
			// Tasks are keyed by URL, so removing by getUrl frees that URL for a later download.
			service.downloadTasks.remove(downloadtask2.getUrl());
			// The task's tag must hold the downloaded File, or this cast fails.
			UpdateServices.installApk(service.context, (File) downloadtask2.getTag());
			stopServiceIfIdle();
			break;
		
		case 3: 
			DownloadTask downloadtask1 = (DownloadTask)message.obj;
			// The entry is removed before the toast and the cancel, so stopServiceIfIdle sees the
			// updated map.
			service.downloadTasks.remove(downloadtask1.getUrl());
			Toast.makeText(service.context, (new StringBuilder(String.valueOf(service.context.getResources().getString(R.string.safe_app_name)))).append("\u66F4\u65B0\u5305\uFF0C").append("\u4E0B\u8F7D\u5931\u8D25").toString(), Toast.LENGTH_SHORT).show();
			service.notificationManager.cancel(downloadtask1.getNotifyId());
			stopServiceIfIdle();
			break;
		}
	}
	
	final UpdateServices service;
}
