/*
 * On a Volley error during the foreground download, closes VersionDownload's progress dialog. It
 * reports failure with a fixed message only when both the error and the listener are present.
 */
package com.nd.cosplay.update;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VersionDownloadErrorListener implements Response.ErrorListener
{

	VersionDownloadErrorListener(VersionDownload versiondownload) {
		this.download = versiondownload;
	}
	
	public void onErrorResponse(VolleyError volleyerror) 
	{
		download.progressDialog.dismiss();
		if(volleyerror != null && download.listener != null)
		{
			download.listener.failure("\u7F51\u7EDC\u9519\u8BEF");
		}
	}
	
	final VersionDownload download;
}
