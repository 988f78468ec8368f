/*
 * Receives the foreground VersionDownload result for AppUpdater. In mode 2 with a listener,
 * failure is reported as code 2 and success as code 0. In every mode, success then installs the
 * saved package.
 */
package com.nd.cosplay.update;

class UpdateDownloadCallback implements VersionDownload.VersionDownloadListener
{
	UpdateDownloadCallback(AppUpdater appUpdater)
	{
		this.updater = appUpdater;
	}
	
	public void failure(String s)
	{
		if(updater.mode == 2 && updater.versionListener != null)
		{
			updater.versionListener.notifyVersion(2, "\u53D6\u6D88\u66F4\u65B0");
		}
	}
	
	public void success(String savePath)
	{
		if(updater.mode == 2 && updater.versionListener != null)
		{
			updater.versionListener.notifyVersion(0, "\u66F4\u65B0");
		}
		updater.installApk(savePath);
	}

	final AppUpdater updater;
}
