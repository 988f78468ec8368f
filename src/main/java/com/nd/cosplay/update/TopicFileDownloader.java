/*
 * Downloads one topic file under AppInfo.TOPIC_DIRECTORY and reports success, failure,
 * cancellation and throttled progress to a TopicFileDownloadListener. The constructor derives a
 * registry key from the topic file and checks the shared download pool. A DownloadThread2 is
 * started only when no task for the file is pooled, except that IMMEDIATE priority cancels the
 * pooled one first. downloadFile checks that the target stays inside the topic directory, builds
 * and queues the request, and registers it under the key.
 */
package com.nd.cosplay.update;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.nd.cosplay.R;
import com.nd.cosplay.app.AppInfo;
import com.nd.cosplay.https.FileDownloadRequest;
import com.nd.cosplay.https.RequestQueues;
import com.nd.cosplay.ui.cosplay.jsondata.TopicFile;
import com.nd.cosplay.ui.cosplay.jsondata.TopicInfo;
import com.nd.cosplay.ui.cosplay.model.TopicFileDownloadRequest;

import java.io.File;
import java.io.IOException;

public class TopicFileDownloader implements com.android.volley.toolbox.DownloadProgressListener, com.android.volley.RequestCancelListener {
    Context mContext;
    TopicInfo mTopicInfo;

    TopicFileDownloadListener mDownloadListener;

    TopicFile mTopicFile;

    String mRequestKey;

    String mFilePath;

    FileDownloadRequest mFileDownloadRequest;

    int File_Download_Retry = 3;

    //用于设置间隔一段时间，取一次获取进度
    private int mInterval = 300;
    /**
     * Set at construction, so the first progress report passes only after 300 ms from then, unless
     * it is the final one.
     */
    private long mPreviousTime = System.currentTimeMillis();

    private Response.Listener<String> successResponse = new DownloadResponseListener(this);

    private Response.ErrorListener errorResponse = new DownloadErrorListener(this);

    public interface TopicFileDownloadListener {
        void success(TopicFile topicFile, TopicInfo topicInfo);

        void failure(String reason);

        void cancel(TopicFile topicFile, TopicInfo topicInfo);

        void onProgress(TopicInfo topicInfo);
    }

    public TopicFileDownloader(Context context, TopicInfo topicInfo, TopicFile topicFile,Request.Priority priority, TopicFileDownloadListener listener) {
        topicFileDownloader(context, topicInfo, topicFile,priority,listener);
    }

    public TopicFileDownloader(Context context, TopicInfo topicInfo, TopicFile topicFile, TopicFileDownloadListener listener) {
        topicFileDownloader(context, topicInfo, topicFile,Request.Priority.LOW,listener);
    }

    /**
     * The progress and cancel listeners are parameters rather than this, so the caller chooses who
     * receives those callbacks.
     */
    final void downloadFile(com.android.volley.toolbox.DownloadProgressListener progressListener, com.android.volley.RequestCancelListener cancelListener, Request.Priority priority) {
        mFilePath = AppInfo.TOPIC_DIRECTORY + mTopicFile.getFilePath();
        // A rejected path reports failure with the generic http error text and queues nothing.
        if (!isInsideDirectory(AppInfo.TOPIC_DIRECTORY, mFilePath)) {
            Log.e("TopicFileDownloader", "invalid file path: " + mTopicFile.getFilePath());
            if (mDownloadListener != null) {
                mDownloadListener.failure(mContext.getResources().getString(R.string.http_error_other));
            }
            return;
        }
        mFileDownloadRequest = new FileDownloadRequest(mTopicFile.getFileUrl(), mFilePath, successResponse, errorResponse);
        mFileDownloadRequest.setPriority(priority);
        if(priority == Request.Priority.IMMEDIATE){
            mFileDownloadRequest.setShouldCache(false);
        }

        mFileDownloadRequest.setProgressListener(progressListener);
        mFileDownloadRequest.setCancelListener(cancelListener);
        RequestQueues.addTopicRequest(mFileDownloadRequest);
        TopicFileDownloadRequest.getInstance().getTopicFileListener().addRequest(mRequestKey, mFileDownloadRequest);
    }

    /**
     * Canonical paths resolve ".." and symlinks. The base gets a trailing separator so a sibling
     * like /x/topic2 does not match /x/topic. With base /x/topic, /x/topic/../a.zip resolves to
     * /x/a.zip and is rejected; the base itself also fails. An IOException counts as outside.
     */
    private static boolean isInsideDirectory(String baseDir, String filePath) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(filePath).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    private void topicFileDownloader(Context context, TopicInfo topicInfo, TopicFile topicFile,Request.Priority priority, TopicFileDownloadListener listener) {
        mDownloadListener = listener;
        mTopicFile = topicFile;
        mTopicInfo = topicInfo;
        mContext = context;
        mRequestKey = TopicFileDownloadRequest.getRequestKey(mTopicFile);

        /**
         * 没有下载线程，才启动下载线程
         */
        boolean bHas = TopicFileDownloadRequest.getInstance().checkTopicFileHasDownloadPool(mTopicFile);
        // At IMMEDIATE priority a pooled task is cancelled and bHas cleared, so a fresh download
        // starts. At other priorities a pooled task is left alone and this instance only logs,
        // with no listener callback.
        if (bHas && priority == Request.Priority.IMMEDIATE) {
            /**
             * 当提交优先级优先级为最高时，如果线程池中有对应的下载任务，则取消线程池中的任务，重新下载
             */
            TopicFileDownloadRequest.getInstance().cancelTopicFile(mTopicFile);
            bHas = false;
        }

        if (!bHas) {
            DownloadThread2 download = new DownloadThread2(this,priority);
            download.start();
        } else {
            Log.d("TopicFileDownloader",mRequestKey + " has in pool thread!");
        }
    }

    /**
     * Reached when this object was passed as the request's cancel listener; it removes the
     * registry entry and reports cancel with the file and topic.
     */
    @Override
    public void onCancel() {
        Log.e("TopicFileDownloader--onCancel()","TopicFileId=" + mTopicFile.getID());
        TopicFileDownloadRequest.getInstance().getTopicFileListener().removeRequest(mRequestKey);
        if (mDownloadListener != null) {
            mDownloadListener.cancel(mTopicFile, mTopicInfo);
        }
    }

    @Override
    public void onProgress(long current, long fileSize)
    {
        long now = System.currentTimeMillis();

        // Passes only when mInterval ms have elapsed since the last report or the transfer is
        // complete. With callbacks 100, 250 and 320 ms after the last report, only the 320 ms one
        // passes, and current == fileSize always passes.
        if (mDownloadListener != null && (now - mPreviousTime >= mInterval || current == fileSize)) {
            mTopicFile.setProgress(current);
            mTopicFile.setFileSize(fileSize);
            mDownloadListener.onProgress(mTopicInfo);
            mPreviousTime = now;
        }
    }
}
