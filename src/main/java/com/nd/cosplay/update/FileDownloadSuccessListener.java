/*
 * Finishes a successful FileDownloader request: it removes its key from the shared topic-file
 * registry, deletes the saved file if the request asks for that, and then reports success.
 */
package com.nd.cosplay.update;

import android.util.Log;

import com.android.volley.Response;
import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.ui.cosplay.model.TopicFileDownloadRequest;

class FileDownloadSuccessListener implements Response.Listener<String> {

  final FileDownloader fileDownloader;
  FileDownloadSuccessListener(FileDownloader downloader)
  {
    this.fileDownloader = downloader;
  }

  public void onDownloadSuccess(String filePath)
  {
    TopicFileDownloadRequest.getInstance().getTopicFileListener().removeRequest(fileDownloader.requestKey);

    // Deletion comes before the listener call, so with shouldDeleteFile true the listener is told
    // after the file at filePath is gone.
    if (fileDownloader.request != null && fileDownloader.request.shouldDeleteFile()) {
      FileUtils.deleteFile(fileDownloader.filePath);
      Log.e("FileDownloader", "download success. delFile:" + fileDownloader.filePath);
    }

    if (fileDownloader.listener != null) {
      Log.d("FileDownloader", "download success. fileurl:" + fileDownloader.fileUrl);
      // The listener gets the payload object and size given to the FileDownloader constructor, not
      // the path handed to onResponse.
      fileDownloader.listener.success(fileDownloader.payload, fileDownloader.payloadSize);
    }
  }

  @Override
  public void onResponse(String filePath) {
    onDownloadSuccess(filePath);
  }
}
