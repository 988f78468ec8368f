/*
 * Turns the what codes posted through AppUpdater's handler into UI on the handler's looper. Codes
 * 0 to 2 show short fixed toasts, 3 shows the error dialog, 4 the plain update dialog and 5 the
 * forced one. Any other code does nothing.
 */
package com.nd.cosplay.update;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class UpdateMessageHandler extends Handler
{

	/**
	 * AppUpdater builds this with no looper argument, so the constructing thread must already have
	 * a looper.
	 */
	UpdateMessageHandler(AppUpdater appUpdater)
	{
		this.updater = appUpdater;
	}

	public void handleMessage(Message message)
	{
		switch(message.what)
		{
		case 0:
	        Toast.makeText(updater.context, "\u7f51\u7edc\u6ca1\u6709\u8fde\u63a5\uff0c\u8bf7\u8fde\u63a5\u540e\u518d\u5c1d\u8bd5", Toast.LENGTH_SHORT).show();
			break;

		case 1:
	        Toast.makeText(updater.context, "\u65e0\u6cd5\u8fde\u63a5\u670d\u52a1\u5668", Toast.LENGTH_SHORT).show();
			break;

		case 2:
	        Toast.makeText(updater.context, "\u60a8\u6ca1\u6709\u63d2\u5165\u6216\u5df2\u79fb\u9664SD\u5361\uff0c\u7248\u672c\u65e0\u6cd5\u66f4\u65b0\uff01", Toast.LENGTH_SHORT).show();
			break;
		
		case 3:
			this.updater.showErrorDialog();
			break;
		
		case 4:
			updater.showUpdateDialog();
			break;
		
		case 5:
			updater.showForceUpdateDialog();
			break;
			
		default:
			break;
		}
		
        // The base Handler.handleMessage does nothing, so this call adds no behaviour.
        super.handleMessage(message);
	}
	
	final AppUpdater updater;
}
