/*
 * Keeps a process-wide registry of pending Volley download requests for creation files, keyed by
 * topic id, CreationFileDownloader.keySep and file path. Downloaders add and remove entries
 * through the ImageRequestListener returned by getCreationFileListener. Other code can cancel
 * requests per file, per item or all at once. The listener methods and the cancel methods all take
 * the static lock synCreationFile. The single instance is created lazily by getInstance.
 */
package com.nd.cosplay.ui.cosplay.model;

import com.android.volley.Request;
import com.nd.cosplay.ui.cosplay.jsondata.CreationFile;
import com.nd.cosplay.ui.cosplay.jsondata.CreationItem;

import java.util.HashMap;
import java.util.Iterator;

public class CreationFileDownloadRequest {
	
	/**
	 * Returns null when getInstance has not yet been called.
	 */
	public static CreationFileDownloadRequest getCurCreationFileDownloadRequest() {
		return mCFDListener;
	}
	
	public static CreationFileDownloadRequest getInstance() {
		if (mCFDListener == null) {
			synchronized(CreationFileDownloadRequest.class) {
				if (mCFDListener == null) {
					mCFDListener = new CreationFileDownloadRequest();
				}
			}
		}
		return mCFDListener;
	}
	
	public interface ImageRequestListener {
		public void addRequest(String key, Request<?> request);
		public void removeRequest(String key);
	}
	
	/**
	 * This static lock is shared by the registry's add, remove and cancel paths.
	 */
	static Object synCreationFile = new Object();
	/**
	 * Maps a key such as "7-a/b.png" (topic 7, path a/b.png) to the request downloading that file.
	 * Putting a key again replaces the earlier request.
	 */
	HashMap<String, Request<?>> creationFileList = new HashMap<String, Request<?>>();
	private static CreationFileDownloadRequest mCFDListener = null;

	private ImageRequestListener creationFileListener = new ImageRequestListener() {
		@Override
		public void addRequest(String key, Request<?> request) {
			synchronized (synCreationFile) {
				// Recreates the map if it was set to null, so adding still works.
				if (creationFileList == null) {
					creationFileList = new HashMap<String, Request<?>>();
				}
				creationFileList.put(key, request);
			}
		}
		@Override
		public void removeRequest(String key) {
			synchronized(synCreationFile){
				if (creationFileList != null) {
					creationFileList.remove(key);
				}
				
			}
		}
	};
	
	/**
	 * 获取创作Image监听
	 */
	public ImageRequestListener getCreationFileListener() {
		return creationFileListener;
	}
	
	/**
	 * Calls cancel() on every tracked request, then empties the map. This runs under the lock, so no
	 * entries can be added while it works.
	 */
	public void cancelAll() {
		synchronized (synCreationFile) {
			if (creationFileList != null) {
				for (Iterator<?> it = creationFileList.keySet().iterator();it.hasNext();) {
					Request<?> queue = creationFileList.get(it.next());
					queue.cancel();
				}
				creationFileList.clear();
			}
		}
	}
	
	
	/**
	 * 检测文件是否在下载列表中
	 *
	 */
	public boolean checkCreationFileHasDownloadPool(CreationFile cf) {
		boolean bRet = false;
		if (cf != null) {
			// Builds the key the same way the downloader does, so the result is true only while a
			// request is registered for this topic and path.
			String keyStr = cf.getTopicId() + CreationFileDownloader.keySep + cf.getFilePath();
			Request<?> request = creationFileList.get(keyStr);
			if (request != null) {
				bRet = true;
			}
		}
		return bRet;
	}
	
	/**
	 * 取消单个creationItem中所有的文件下载
	 */
	public void cancelCreation(CreationItem ci) {
		// Each request found is cancelled and its entry removed. Files with no entry are skipped.
		if (ci != null && ci.getFiles().size() > 0) {
			synchronized (synCreationFile) {
				if (creationFileList != null) {
					for(CreationFile cf : ci.getFiles()) {
						String keyStr = cf.getTopicId() + CreationFileDownloader.keySep + cf.getFilePath();
						Request<?> request = creationFileList.get(keyStr);
						if (request != null) {
							// 取消下载
							request.cancel();
							creationFileList.remove(keyStr);
						}
					}
				}
			}
		}
	}

	/**
	 * Unlike cancelCreation, this leaves the entry in the map. The downloader that calls it for
	 * IMMEDIATE priority then registers its new request under the same key, which replaces the
	 * entry.
	 */
	public void cancelCreationFile(CreationFile cf) {
		if (cf != null) {
			synchronized (synCreationFile) {
				String keyStr = cf.getTopicId() + CreationFileDownloader.keySep + cf.getFilePath();
				Request<?> request = creationFileList.get(keyStr);
				if (request != null) {
					// 取消下载
					request.cancel();
				}
			}
		}
	}
	
	/**
	 * Empties the registry without cancelling the requests in it.
	 */
	public void clearCreationFileDownloadList() {
		if (creationFileList != null) {
			creationFileList.clear();
		}
	}
}
