/*
 * Downloads one URL to a file path and reports back through DownloadListener with a
 * caller-supplied payload. Construction starts a DownloadThread at once, which calls download().
 * download() gives the job a fresh UUID key, builds a FileDownloadRequest wired to this object's
 * success and error listeners, queues it, and registers it in the shared topic-file registry under
 * that key. The success listener, the final error path and onCancel each remove that key again,
 * reading the fields download() set.
 */
package com.nd.cosplay.update;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.nd.cosplay.common.utils.UuidUtil;
import com.nd.cosplay.https.FileDownloadRequest;
import com.nd.cosplay.https.RequestQueues;
import com.nd.cosplay.ui.cosplay.model.TopicFileDownloadRequest;

public class FileDownloader implements com.android.volley.RequestCancelListener{

  /**
   * Retries left; FileDownloadErrorListener decrements this from 3 and fails for good once it
   * reaches 0.
   */
  int retryCount = 3;
  Context context;
  Object payload;

  long payloadSize;

  /**
   * These initializers pass this before any constructor body runs; the listener constructors only
   * store the reference, and both exist before startDownload starts the thread.
   */
  private Response.Listener<String> successResponse = new FileDownloadSuccessListener(this);

  private Response.ErrorListener errorResponse = new FileDownloadErrorListener(this);


  DownloadListener listener;

  public interface  DownloadListener{
    void success(Object obj, long filesize);
    void failure(String reason);
  }

  public FileDownloader(Context context,String url,String filePath,Object obj,long objPayload, Request.Priority proitity,DownloadListener listener)
  {
    startDownload(context,  url, filePath, obj,objPayload, proitity, listener);
  }

  /**
   * Same as the other constructor but at NORMAL priority.
   */
  public FileDownloader(Context context,String url,String filePath,Object obj,long objPayload,DownloadListener listener)
  {
    startDownload(context, url, filePath, obj,objPayload, Request.Priority.NORMAL, listener);
  }

  private void startDownload(Context context,String url,String filePath,Object obj,long objPayload, Request.Priority proitity,DownloadListener listener)
  {
    this.listener = listener;
    payload = obj;
    payloadSize = objPayload;
    this.context = context;
    new DownloadThread(this, proitity, url, filePath).start();
  }

  String requestKey;
  FileDownloadRequest request;

  String filePath;
  String fileUrl;

  final void download(Request.Priority proitity,String url,String filePath)
  {
    this.requestKey = UuidUtil.generateUuid();
    this.filePath = filePath;
    this.fileUrl = url;
    this.request = new FileDownloadRequest(url, filePath, successResponse, errorResponse);
    request.setPriority(proitity);

    request.setCancelListener(this);
    // Immediate requests skip the cache.
    if (proitity == Request.Priority.IMMEDIATE) {
      request.setShouldCache(false);
    }
    RequestQueues.addTopicRequest(request);

    TopicFileDownloadRequest.getInstance().getTopicFileListener().addRequest(requestKey, request);
  }
  @Override
  public void onCancel() {
    Log.e("FileDownloader--onCancel()","FilePath=" + filePath);
    TopicFileDownloadRequest.getInstance().getTopicFileListener().removeRequest(this.requestKey);
  }

}
