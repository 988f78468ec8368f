/*
 * Handles Volley errors for a FileDownloader. While retries remain, it schedules an
 * UpdateHolderRunnable. After that, it drops the request key from the shared topic-file registry
 * and sends the http_error_other text to the listener.
 */
package com.nd.cosplay.update;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nd.cosplay.R;
import com.nd.cosplay.ui.cosplay.model.TopicFileDownloadRequest;

class FileDownloadErrorListener implements Response.ErrorListener {

  final FileDownloader fileDownloader;

  FileDownloadErrorListener(FileDownloader downloader)
  {
    this.fileDownloader = downloader;
  }

  @Override
  public void onErrorResponse(VolleyError error)
  {
    if (fileDownloader.retryCount > 0) {
      Handler handler = new Handler();
      // new Handler() binds to the looper of the thread delivering the error, and the runnable
      // runs 100 ms later; the count starts at 3, so the fourth error takes the final branch.
      handler.postDelayed(new UpdateHolderRunnable(this), 100);
      fileDownloader.retryCount--;
    } else {
      TopicFileDownloadRequest.getInstance().getTopicFileListener().removeRequest(fileDownloader.requestKey);
      if (fileDownloader.listener != null) {
        String errorMsg = fileDownloader.context.getResources().getString(R.string.http_error_other);
        fileDownloader.listener.failure(errorMsg);
      }
    }
  }
}
