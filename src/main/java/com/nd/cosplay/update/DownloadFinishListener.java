/*
 * Installs the package when an UpdateVersionDownload reports success, passing the reported string
 * to installApk as the file path. Failures are ignored.
 */
package com.nd.cosplay.update;

class DownloadFinishListener implements UpdateVersionDownload.VersionDownloadListener {
	
	DownloadFinishListener(AppUpdater appUpdater) {
		updater = appUpdater;
	}
	
	public void failure(String s) 
	{
	}

	public void success(String s)
	{
		updater.installApk(s);
	}

	AppUpdater updater;
}
