/*
 * Uploads through the cloud storage SDK, with one UploadManager for the cosfile bucket and one for
 * cosimg. init must run before any upload, because both managers are null until then. Each task
 * carries the signature that ConfigResponseHandler stored in AppConfig. Each task also gets an SDK
 * listener that posts its results to mainHandler, so UploadListener calls land on the main thread.
 */
package com.nd.cosplay.common.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nd.cosplay.app.AppConfig;
import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.goods.config.UploadCredential;
import com.tencent.upload.Const;
import com.tencent.upload.UploadManager;
import com.tencent.upload.task.impl.FileUploadTask;
import com.tencent.upload.task.impl.PhotoUploadTask;

import java.util.List;

public class TencentUploader extends Uploader {

	private static TencentUploader instance = null;
	
	private static final byte[] lock = new byte[0];

	public static synchronized TencentUploader getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new TencentUploader();
				}
			}
		}

		return instance;
	}
	
	private UploadManager fileUploadManager;

	private UploadManager photoUploadManager;
	
	/**
	 * Bound to the main looper; the SDK listener classes post every callback through this handler.
	 */
	Handler mainHandler = new Handler(Looper.getMainLooper());
	
	public void init(Context con) {
		fileUploadManager = new UploadManager(con, "YOUR_APP_ID", Const.FileType.File, "cosfile");
		photoUploadManager = new UploadManager(con, "YOUR_APP_ID", Const.FileType.Photo, "cosimg");
	}
	
	/**
	 * Only forwards the credential list to ApiClient. The signed reply goes to callback, for
	 * example ConfigResponseHandler, which stores the signatures.
	 */
	public void sendCosConfig(List<UploadCredential> ups, Object tag, JsonResponseCallback callback) {
		ApiClient.getInstance().getCloudSigns(ups, tag, callback);
	}
	
	/**
	 * 上传文件
	 */
	public boolean upload(String filePath, String fileId, FileType type, Object tag, UploadListener uploadListener) {
		// Returns false without uploading when the file is missing or the type is neither File nor
		// Photo. Otherwise it returns whether the manager accepted the task, not whether the
		// upload finished.
		boolean isUploadSuccess = false;
		if (FileUtils.fileExists(filePath) == false) {
			return isUploadSuccess;
		}
		
		switch (type) {
		case File:
		{
			FileUploadTask fTask = new FileUploadTask("cosfile", filePath,
					fileId, "", new FileUploadListener(this, uploadListener, tag));
			// The file bucket uses the signature stored in fileSign.
			fTask.setAuth(AppConfig.fileSign);
			isUploadSuccess = fileUploadManager.upload(fTask);
			}
			break;
		case Photo:
		{
			PhotoUploadTask pTask = new PhotoUploadTask(filePath,
				new PhotoUploadListener(this, uploadListener, tag));

			pTask.setBucket("cosimg");

			// fileId must be non-null for photos, and an empty id is simply not set on the task.
			if (!fileId.isEmpty()) {
					pTask.setFileId(fileId);
			}

			// The image bucket uses the signature stored in imageSign.
			pTask.setAuth(AppConfig.imageSign);
			isUploadSuccess = photoUploadManager.upload(pTask);
			}
			break;
		default:
			break;
		}
		
		
		return isUploadSuccess;
	}
	
	/**
	 * 发送字节数组文件
	 */
	public boolean uploadBytes(byte[] buffer, String fileName, Object tag, UploadListener uploadListener) {
		boolean isUploadBytesSuccess = false;
		
		// The buffer always goes to the photo manager and the cosimg bucket with imageSign, and
		// the return value only says whether the task was accepted.
		PhotoUploadTask sliceTask = new PhotoUploadTask(buffer, 
				new ByteUploadListener(this, uploadListener, tag));

		sliceTask.setBucket("cosimg");
		// The given file name becomes the remote file id of the uploaded bytes.
		sliceTask.setFileId(fileName);
		sliceTask.setAuth(AppConfig.imageSign);
		isUploadBytesSuccess = photoUploadManager.upload(sliceTask);
		
		return isUploadBytesSuccess;
	}
}
