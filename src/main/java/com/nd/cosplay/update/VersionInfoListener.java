/*
 * Maps the result codes of UpdateVersionInfo's check to actions chosen by AppUpdater's mode. Modes
 * 0 and 1 get dialogs or toasts, and mode 2 gets translated codes through versionListener. In mode
 * 0 only codes 100 and 103 have any effect.
 */
package com.nd.cosplay.update;

import android.widget.Toast;

class VersionInfoListener implements UpdateVersionInfo.VersionUpdateListener
{

	VersionInfoListener(AppUpdater appUpdater) {
		updater = appUpdater;
	}
	
	public void notifyVersion(int resultCode, String value) 
	{
		switch(resultCode)
		{
		case 100: 
			// Code 100 shows the plain update dialog in modes 0 and 1. Mode 2 gets code 3 instead.
			if(updater.mode == 0 || updater.mode == 1)
			{
				updater.message.what = 4;
				updater.handler.sendMessage(updater.message);
			} else
			if(updater.mode == 2 && updater.versionListener != null)
			{
				updater.versionListener.notifyVersion(3, "\u66F4\u65B0");
			}
			break;
		
		case 103:
			// Code 103 shows the forced dialog in every mode, without checking mode or
			// versionListener.
			updater.message.what = 5;
			updater.handler.sendMessage(updater.message);
			break;
		
		case 102:
			// Codes 102 and 201 behave the same: a toast in mode 1, code 1 to the listener in mode
			// 2, and nothing in mode 0.
			if(updater.mode == 1)
			{
				Toast.makeText(updater.context, "\u65e0\u6cd5\u8fde\u63a5\u670d\u52a1\u5668", Toast.LENGTH_SHORT).show();
			} else
			if(updater.mode == 2 && updater.versionListener != null)
			{
				updater.versionListener.notifyVersion(1, "\u6CA1\u6709\u66F4\u65B0");
			}
			break;
		
		case 201:
			if(updater.mode == 1)
			{
				Toast.makeText(updater.context, "\u65e0\u6cd5\u8fde\u63a5\u670d\u52a1\u5668", Toast.LENGTH_SHORT).show();
			} else
			if(updater.mode == 2 && updater.versionListener != null)
			{
				updater.versionListener.notifyVersion(1, "\u6CA1\u6709\u66F4\u65B0");
			}
			break;
		
		case 101: 
			// Code 101 shows the error dialog in mode 1 and gives code 1 to the listener in mode
			// 2.
			if(updater.mode == 1)
			{
				updater.message.what = 3;
				updater.handler.sendMessage(updater.message);
			} else
			if(updater.mode == 2 && updater.versionListener != null)
			{
				updater.versionListener.notifyVersion(1, "\u6CA1\u6709\u66F4\u65B0");
			}
			break;
		}
	}

	final AppUpdater updater;
}
