package com.nd.cosplay.common.upload;

/**
 * 上传接口回调
 */
public interface UploadListener {
	
	/**
	 * Arguments are uploaded then total; the SDK listeners swap its (total, sent) order into this one.
	 */
	public void onProgress(Object tag, long uploaded, long total);

	public void onSucceed(Object tag, UploadResult result);
	
	public void onFailed(Object tag, int errCode, String errorMsg);
}
