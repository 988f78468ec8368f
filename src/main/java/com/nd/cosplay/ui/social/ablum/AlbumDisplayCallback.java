/*
 * Requests fresh album data; results return through the given AlbumLoadCallback.
 */
package com.nd.cosplay.ui.social.ablum;

/**
 * 相册组使用的回调函数
 */
public interface AlbumDisplayCallback {
	public void onAlbumUpdate(boolean showLoading, Object object, AlbumLoadCallback loadCallback);
}
