/*
 * Routes upload requests to one backend chosen by the constant UPLOAD_METHOD: the SDK-based
 * TencentUploader as set, or HttpUploader. init should run at startup to prepare the chosen
 * backend. requestCosConfig asks the server to sign fresh credentials for both buckets. upload and
 * uploadBytes forward to the backend and return its boolean.
 */
package com.nd.cosplay.common.upload;

import android.content.Context;

import com.nd.cosplay.app.AppConfig;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.utils.SettingsPrefs;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.goods.config.UploadCredential;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class UploadDispatcher {
	
	private static UploadDispatcher instance = null;
	
	/**
	 * Creates the instance on first use; a later call to init replaces it with a fresh one.
	 */
	public static UploadDispatcher getInstance() {
		if (instance == null) {
			instance = new UploadDispatcher();
		}
		
		return instance;
	}
	
	public void init(Context context) {
		// Replaces any instance that getInstance already built. The dispatcher has no instance
		// fields, so nothing is lost by the replacement.
		instance = new UploadDispatcher();
		
		switch (UPLOAD_METHOD) {
		case UPLOAD_HTTP:
			break;
		case UPLOAD_TENCENT:
			TencentUploader.getInstance().init(context);
			break;
		}
	}
	
	private final static int UPLOAD_HTTP = 1;
	private final static int UPLOAD_TENCENT = 2;
	/**
	 * Setting this to UPLOAD_HTTP sends uploads through HttpUploader and makes init and
	 * requestCosConfig do nothing.
	 */
	private final static int UPLOAD_METHOD = UPLOAD_TENCENT;
	
	public void requestCosConfig(Object tag, JsonResponseCallback callback) {
		switch (UPLOAD_METHOD) {
		case UPLOAD_HTTP:
			break;
		case UPLOAD_TENCENT:
		{
			// Two credentials are requested, cosfile under creationDir and cosimg under
			// pictureDir, in that order at indexes 0 and 1.
			List<UploadCredential> ups = new ArrayList<UploadCredential>();
			UploadCredential u0 = new UploadCredential();
			u0.setBucketName("cosfile");
			u0.setRemotePath(AppConfig.creationDir);
			UploadCredential u1 = new UploadCredential();
			u1.setBucketName("cosimg");
			u1.setRemotePath(AppConfig.pictureDir);
			// The server time is read from saved settings; if it is missing or not "yyyy-MM-dd
			// HH:mm:ss", the device clock is used instead.
			String serverTime = SettingsPrefs.getString2(MyApplication.getAppContext(), "KEY_INITCHANNAL_SERVERTIME", "");
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
			Date curDate;
			try {
				curDate = sdf.parse(serverTime);
			} catch (ParseException e) {
				e.printStackTrace();
				curDate = new Date();
			}
			// Expiry is in seconds. t is in milliseconds and is divided by 1000, so t = 5,000,250
			// gives 5,000 plus the bucket's expire seconds from AppConfig.
			long t = curDate.getTime();
			u0.setExpired(t / 1000 + AppConfig.fileSignExpireSeconds);
			u1.setExpired(t / 1000 + AppConfig.imageSignExpireSeconds);
			ups.add(0, u0);
			ups.add(1, u1);
			TencentUploader.getInstance().sendCosConfig(ups, tag, callback);
		}
			break;
		}
	}
	
	/**
	 * 上传文件
	 */
	public boolean upload(String filePath, String fileId, FileType type, Object tag, UploadListener uploadListener) {
		// Stays false if no case matches; otherwise it holds the backend's result, which only
		// tells whether the upload was started.
		boolean isUploadSuccess = false;
		
		switch (UPLOAD_METHOD) {
		case UPLOAD_HTTP:
			isUploadSuccess = HttpUploader.getInstance().upload(filePath, fileId, type, tag, uploadListener);
			break;
		case UPLOAD_TENCENT:
			isUploadSuccess = TencentUploader.getInstance().upload(filePath, fileId, type, tag, uploadListener);
			break;
		}
		
		return isUploadSuccess;
	}
	
	/**
	 * 发送字节数组文件
	 */
	public boolean uploadBytes(byte[] buffer, String fileName, Object tag, UploadListener uploadListener) {
		// Like upload, this stays false unless a backend case runs and reports that the byte
		// upload was started.
		boolean isUploadBytesSuccess = false;
		
		switch (UPLOAD_METHOD) {
		case UPLOAD_HTTP:
			isUploadBytesSuccess = HttpUploader.getInstance().uploadBytes(buffer, fileName, tag, uploadListener);
			break;
		case UPLOAD_TENCENT:
			isUploadBytesSuccess = TencentUploader.getInstance().uploadBytes(buffer, fileName, tag, uploadListener);
			break;
		}
		
		return isUploadBytesSuccess;
	}
}
