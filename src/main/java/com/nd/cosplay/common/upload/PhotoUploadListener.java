/*
 * Adapts the SDK's callbacks for a cosimg-bucket file upload to UploadListener. It posts each
 * progress, success or failure event as a task on TencentUploader's main-thread handler, so the
 * listener runs on the main looper. State changes are ignored.
 */
package com.nd.cosplay.common.upload;

import com.tencent.upload.task.ITask.TaskState;
import com.tencent.upload.task.IUploadTaskListener;
import com.tencent.upload.task.data.FileInfo;

import java.util.Iterator;

class PhotoUploadListener implements IUploadTaskListener {

	final TencentUploader owner;
	final UploadListener listener;
	final Object tag;

	PhotoUploadListener(TencentUploader owner, UploadListener listener, Object tag) {
		this.owner = owner;
		this.listener = listener;
		this.tag = tag;
	}

	@Override
	public void onUploadProgress(long totalSize, long sendSize) {
		// The SDK gives total before sent; onProgress expects sent before total.
		owner.mainHandler.post(new PhotoProgressTask(this, sendSize, totalSize));
	}

	@Override
	public void onUploadSucceed(FileInfo info) {
		// url, fileId and extendInfo are taken from the SDK's FileInfo, and the type is always
		// Photo.
		UploadResult result = new UploadResult();
		result.url = info.url;
		result.fileId = info.fileId;
		result.fileType = FileType.Photo;
		Iterator<String> iter = info.extendInfo.keySet().iterator();
		while (iter.hasNext()) {
			String key = iter.next();
			String value = info.extendInfo.get(key);
			result.extendInfo.put(key, value);
		}

		owner.mainHandler.post(new PhotoSucceedTask(this, result));
	}

	@Override
	public void onUploadStateChange(TaskState state) {
	}

	@Override
	public void onUploadFailed(int errorCode, String errorMsg) {
		owner.mainHandler.post(new PhotoFailedTask(this, errorCode, errorMsg));
	}

}
