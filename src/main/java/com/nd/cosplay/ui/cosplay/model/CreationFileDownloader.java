/*
 * Downloads one file of a creation item through a FileDownloadRequest and reports progress,
 * success and failure to a CreationFileDownloadListener. The constructor builds the registry key
 * and checks whether the file is already pending. IMMEDIATE priority cancels the pending request
 * and starts again, while any other priority skips the file. downloadFile runs on a new thread,
 * checks that the target path stays inside the download folder, queues the request and registers
 * it. On an error, a plain request is retried after 100 ms while retries remain. After that the
 * entry is unregistered and failure is reported. Progress updates are throttled to one per 300 ms.
 */
package com.nd.cosplay.ui.cosplay.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.DownloadProgressListener;
import com.nd.cosplay.R;
import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.https.FileDownloadRequest;
import com.nd.cosplay.https.RequestQueues;
import com.nd.cosplay.ui.cosplay.jsondata.CreationFile;
import com.nd.cosplay.ui.cosplay.jsondata.CreationItem;

import java.io.File;
import java.io.IOException;

public class CreationFileDownloader implements DownloadProgressListener {
	
	/**
	 * CreationFileDownloadRequest builds its keys with this same separator, so both sides produce
	 * identical keys.
	 */
	public static final String keySep = "-";
	public interface CreationFileDownloadListener {
		void success(CreationFile cf, CreationItem ci);
		void failure(String message);
		void onProgress(CreationItem ci);
	}
	
	/**
	 * This is the retry budget for one downloader. errorResponse counts it down, so a file gets at
	 * most four attempts in total.
	 */
	int File_Download_Retry = 3;
	CreationFile mCreationFile;
	CreationItem mCreationInfo;
	CreationFileDownloadListener mDownloadListener;
	Context mContext;
	String mRequestKey;
	
	//进度回调间隔
	private int mInterval = 300;
	//时间计时
	private long mPreviousTime = System.currentTimeMillis();
	
	public CreationFileDownloader(Context context, CreationItem ci, CreationFile cf, 
			Request.Priority priority, 
			CreationFileDownloadListener listener) {
		
		creationFileDownloader(context, ci, cf, priority, listener);
	}
	
	public CreationFileDownloader(Context context, CreationItem ci, CreationFile cf, 
			CreationFileDownloadListener listener) {
		
		creationFileDownloader(context, ci, cf, Request.Priority.LOW, listener);
	}
	
	private void creationFileDownloader(Context context, CreationItem ci, CreationFile cf, 
			final Request.Priority priority, 
			CreationFileDownloadListener listener) {
		
		mDownloadListener = listener;
		mCreationFile = cf;
		mCreationInfo = ci;
		mContext = context;
		mRequestKey = mCreationFile.getTopicId() + keySep + mCreationFile.getFilePath();
		
		boolean inLoadList = CreationFileDownloadRequest.getInstance().checkCreationFileHasDownloadPool(mCreationFile);
		
		// For IMMEDIATE, the pending request is cancelled but its registry entry stays.
		// downloadFile then overwrites that entry with the new request.
		if (inLoadList && priority == Request.Priority.IMMEDIATE) {
			CreationFileDownloadRequest.getInstance().cancelCreationFile(mCreationFile);
			inLoadList = false;
		}

		if(!inLoadList) {
			
			// The request is built and queued off the calling thread. For that reason the
			// path-failure branch in downloadFile posts its callback to the main looper.
			new Thread() {
				@Override
				public void run() {
					downloadFile(CreationFileDownloader.this, priority);
				}
			}.start();
		} else {
			// No request is created for a skipped file, so this downloader gets no callbacks. They
			// go to the downloader that owns the pending request.
			Log.d("CreationFileDownloader", mRequestKey + " has in pool thread!");
		}
		
	}

	Response.Listener<String> successResponse = new Response.Listener<String>() {

		@Override
		public void onResponse(String string) {
			// The entry is unregistered before the listener is notified, so a new download started
			// from the callback is not skipped.
			CreationFileDownloadRequest.getInstance().getCreationFileListener().removeRequest(mRequestKey);
			if (mDownloadListener != null) {
				
				//在下载时，进度为0。  但是有时文件又存在（不等下载完文件了）
				if (mCreationFile.getFileSize() <= 0) {
					// Setting both values to 1 gives the file a non-zero size with progress equal
					// to size, so isAllFilesDownloaded counts it as complete.
					mCreationFile.setProgress(1);
					mCreationFile.setFileSize(1);
				} else if (mCreationFile.getFileSize() != mCreationFile.getProgress()) {
					mCreationFile.setProgress(mCreationFile.getFileSize());
				}
				mDownloadListener.success(mCreationFile, mCreationInfo);
			}
		}
	};

	Response.ErrorListener errorResponse = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError volleyError) {
			String filePath = resolveDownloadPath(mCreationFile.getFilePath());
			// A path outside the download folder is not retried and goes straight to the failure
			// branch.
			if (File_Download_Retry > 0 && filePath != null) {
				// The retry request gets no priority, no resumable flag and no progress listener.
				// It is queued with add() rather than addCreationRequest, and is registered under
				// the key in place of the failed request.
				final FileDownloadRequest request = new FileDownloadRequest(mCreationFile.getFileUrl(), filePath, successResponse, errorResponse);
				CreationFileDownloadRequest.getInstance().getCreationFileListener().addRequest(mRequestKey, request);
				// The Handler is bound to the looper of the thread that runs this error callback.
				Handler handle = new Handler();
				handle.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						RequestQueues.getRequestQueue().add(request);
					}
				}, 100);
				
				File_Download_Retry--;
			} else {
				CreationFileDownloadRequest.getInstance().getCreationFileListener().removeRequest(mRequestKey);
				if (mDownloadListener != null) {
					String errInfo = mContext.getResources().getString(R.string.str_creation_download_fail); 
					mDownloadListener.failure(errInfo);
				}
			}
		}
	};
	
	/**
	 * 下载文件
	 */
	final void downloadFile(DownloadProgressListener progressListener, Request.Priority priority) {
		// This runs on the worker thread, so the failure for an unsafe path is delivered through
		// the main looper. The request is never queued or registered in that case.
		String filePath = resolveDownloadPath(mCreationFile.getFilePath());
		if (filePath == null) {
			Log.e("CreationFileDownloader", mRequestKey + " is outside the download folder");
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					if (mDownloadListener != null) {
						String errInfo = mContext.getResources().getString(R.string.str_creation_download_fail);
						mDownloadListener.failure(errInfo);
					}
				}
			});
			return;
		}
		
		final FileDownloadRequest request = new FileDownloadRequest(mCreationFile.getFileUrl(), filePath, successResponse, errorResponse);
		request.setPriority(priority);
		// An IMMEDIATE download is also marked not resumable.
		if (priority == Request.Priority.IMMEDIATE) {
			request.setResumable(false);
		}
		// The constructor passes this downloader, so its onProgress below receives the byte
		// counts.
		request.setProgressListener(progressListener);
		
		RequestQueues.addCreationRequest(request);
		
		CreationFileDownloadRequest.getInstance().getCreationFileListener().addRequest(mRequestKey, request);
	}

	/**
	 * Both paths are made canonical, and the target must start with the base path plus a
	 * separator. For example, base /sd/dl accepts /sd/dl/x.png but rejects /sd/dl2/x.png and
	 * /sd/dl/../x. The result is the joined path before canonicalisation, and it is null on
	 * rejection or on an IOException.
	 */
	private static String resolveDownloadPath(String relativePath) {
		String filePath = AppConfig2.downloadPath + relativePath;
		try {
			String basePath = new File(String.valueOf(AppConfig2.downloadPath)).getCanonicalPath();
			String targetPath = new File(filePath).getCanonicalPath();
			String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
			if (targetPath.startsWith(prefix)) {
				return filePath;
			}
		} catch (IOException e) {
			Log.e("CreationFileDownloader", "resolve path failed", e);
		}
		return null;
	}

	@Override
	public void onProgress(long transferredBytes, long totalSize) {
		long currentTime = System.currentTimeMillis();
		
		if (mDownloadListener != null) {
			// An update passes when 300 ms have passed since the last one, or when
			// transferredBytes equals totalSize, so the final update is not dropped. For example,
			// updates 120 ms and 250 ms after the last one are dropped, and one at 310 ms is
			// passed on.
			if (currentTime - mPreviousTime >= mInterval || transferredBytes == totalSize) {
				// These values are written into the shared CreationFile, where
				// isAllFilesDownloaded reads them.
				mCreationFile.setProgress(transferredBytes);
				mCreationFile.setFileSize(totalSize);
				
				mDownloadListener.onProgress(mCreationInfo);
				mPreviousTime = currentTime;
			}
		}
	} 
}
