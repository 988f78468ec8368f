/*
 * Runs on a worker thread: asks the media scanner to scan the app's media directory, queries all
 * external images newest first, and posts the cursor to the handler's thread.
 */
package com.nd.cosplay.ui.localworks.cos;

import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

class MediaQueryTask implements Runnable{
	final LocalMediaLoader loader;
	final Handler handler;

	MediaQueryTask(LocalMediaLoader loader,Handler handler){
		this.loader=loader;
		this.handler=handler;
	}
	
	@Override
	public void run(){
		// 扫描媒体目录，再按添加时间倒序查询图片
		MediaScannerConnection.scanFile(loader.context,
				new String[] {loader.mediaDirectory}, null,
				null);
		
		// The null projection and null selection return every column of every external image; the
		// scan request is not waited on before this query.
		Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		Cursor cursor = loader.context.getContentResolver().query(uri, null, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		Message msg=handler.obtainMessage();
		// The cursor is passed on open, and nothing here closes it.
		msg.obj=cursor;
		
		handler.sendMessage(msg);
	}
}
