/*
 * On success of the foreground download, gives the listener the save path from the constructor
 * rather than the response string, then closes the progress dialog.
 */
package com.nd.cosplay.update;

import com.android.volley.Response;

class VersionDownloadResponseListener implements Response.Listener {

	VersionDownloadResponseListener(VersionDownload versiondownload, String s2) {
		this.download = versiondownload;
		this.savePath = s2;
	}
	
	public void onDownloadSuccess(String s) 
	{
		if(download.listener != null)
		{
			download.listener.success(savePath);
			download.progressDialog.dismiss();
		}
	}

	
	final VersionDownload download;
	final String savePath;

	/**
	 * This is Volley's untyped entry point. The response must be a String.
	 */
	public void onResponse(Object obj) {
		onDownloadSuccess((String)obj);
	}
}
