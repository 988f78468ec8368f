/*
 * Downloads one file with a FileDownloadRequest while a horizontal ProgressDialog shows its
 * progress. The constructor queues the request with a progress listener, then builds and shows the
 * dialog. ProgressListener fills totalSize and the bar. The cancel button or back key cancels the
 * request through CancelClickListener and CancelListener.
 */
package com.nd.cosplay.update;

import android.app.ProgressDialog;
import android.content.Context;

import com.nd.cosplay.https.FileDownloadRequest;
import com.nd.cosplay.https.RequestQueues;

public class VersionDownload {
	public interface VersionDownloadListener {
	    void success(String filePath);
	    void failure(String reason);
	}

	final FileDownloadRequest request;
	
	final ProgressDialog progressDialog;
	
	final VersionDownloadListener listener;
	
	int totalSize = 0;
	
	public VersionDownload(Context context, String url, String path, VersionDownloadListener listener) {
		this.listener = listener;
		this.request = new FileDownloadRequest(url, path, new VersionDownloadResponseListener(this, path),
                new VersionDownloadErrorListener(this));
		// progressListener is set by its field initializer before the constructor body runs, so it
		// is not null here although it is declared last.
		request.setProgressListener(progressListener);
		RequestQueues.addTopicRequest(request);

        this.progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("正在下载中...");
        progressDialog.setIcon(android.R.drawable.stat_sys_download);
        progressDialog.setCancelable(true);
        progressDialog.setButton("取消", new CancelClickListener(this));
        progressDialog.setOnCancelListener(new CancelListener(this));
        // Touching outside does not dismiss the dialog; only the back key or the button cancels
        // it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
	}

	private com.android.volley.toolbox.DownloadProgressListener progressListener = new ProgressListener(this);
}
