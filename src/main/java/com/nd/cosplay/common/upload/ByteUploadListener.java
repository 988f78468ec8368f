/*
 * Adapts the upload SDK's callbacks for an in-memory byte upload to UploadListener. Each progress,
 * success or failure event is wrapped in a task and posted to TencentUploader's main-thread
 * handler, so the listener runs on the main looper. State changes are ignored.
 */
package com.nd.cosplay.common.upload;

import com.tencent.upload.task.ITask.TaskState;
import com.tencent.upload.task.IUploadTaskListener;
import com.tencent.upload.task.data.FileInfo;

import java.util.Iterator;

class ByteUploadListener implements IUploadTaskListener {

	final TencentUploader owner;
	final UploadListener listener;
	final Object tag;

	ByteUploadListener(TencentUploader owner, UploadListener listener, Object tag) {
		this.owner = owner;
		this.listener = listener;
		this.tag = tag;
	}

	@Override
	public void onUploadProgress(long totalSize, long sendSize) {
		// The SDK gives total before sent; onProgress expects sent before total.
		owner.mainHandler.post(new ByteProgressTask(this, sendSize, totalSize));
	}

	@Override
	public void onUploadSucceed(FileInfo info) {
		// The type is set to Photo because TencentUploader sends byte uploads to the cosimg
		// bucket. The extendInfo entries are copied one by one into the result's own map.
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
		
		owner.mainHandler.post(new ByteSucceedTask(this, result));
	}

	@Override
	public void onUploadStateChange(TaskState state) {
	}

	@Override
	public void onUploadFailed(int errorCode, String errorMsg) {
		owner.mainHandler.post(new ByteFailedTask(this, errorCode, errorMsg));
	}

}
