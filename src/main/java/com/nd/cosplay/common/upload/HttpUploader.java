/*
 * Uploads content by encoding it as Base64 without line breaks and sending it, with the file
 * extension, through ApiClient.uploadPicture. The server's reply reaches the caller's
 * UploadListener through HttpUploadCallback or HttpBytesUploadCallback.
 */
package com.nd.cosplay.common.upload;

import android.util.Base64;

import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.https.ApiClient;

/**
 * web端上传方式
 */
public class HttpUploader extends Uploader {

	private static HttpUploader instance = null;
	
	private static final byte[] lock = new byte[0];

	/**
	 * Creates the single shared instance on first call and returns that same instance afterwards.
	 */
	public static synchronized HttpUploader getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new HttpUploader();
				}
			}
		}

		return instance;
	}
	
	/**
	 * Returns true once the request has been issued, and false if reading, encoding or sending
	 * threw. The upload's real outcome arrives later through the listener. The whole file is read
	 * into memory first.
	 */
	public boolean upload(String filePath, String fileId, FileType type, Object tag, UploadListener uploadListener) {
		boolean _isUploadSuccess = true;
		
		try {
			byte[] buffer = FileUtils.readFileBytes(filePath);
			String dataStr = Base64.encodeToString(buffer, Base64.NO_WRAP);
			String postfix = FileUtils.getFileExtension(filePath);
			ApiClient.getInstance().uploadPicture(dataStr, postfix, tag, new HttpUploadCallback(this, uploadListener));
		} catch (Exception e) {
			_isUploadSuccess = false;
			e.printStackTrace();
		}
		
		return _isUploadSuccess;
	}
	
	/**
	 * Works like upload but takes bytes already in memory; only the extension of fileName is used.
	 */
	public boolean uploadBytes(byte[] buffer, String fileName, Object tag, UploadListener uploadListener) {
		boolean _isUploadSuccess = true;
		
		try {
			String dataStr = Base64.encodeToString(buffer, Base64.NO_WRAP);
			String postfix = FileUtils.getFileExtension(fileName);
			ApiClient.getInstance().uploadPicture(dataStr, postfix, tag, new HttpBytesUploadCallback(this, uploadListener));
		
		} catch (Exception e) {
			_isUploadSuccess = false;
			e.printStackTrace();
		}
		
		return _isUploadSuccess;
	}
}
