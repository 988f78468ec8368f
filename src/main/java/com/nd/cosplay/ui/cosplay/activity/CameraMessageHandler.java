/*
 * Turns numbered messages into screen actions for the camera activity passed to the constructor:
 * opening the album picker, reporting open or decode failures, or starting face detection on the
 * activity's pending photo. Code 1 needs AlbumLoader.folders to be loaded, and shows a timed busy
 * notice for 2000 ms when it is null or empty. Codes 3 and 5 differ only in the mode value, 0 or
 * 1, passed to CameraShowFaceDetectActivity.start. Both read pendingPath and pendingMessage, so
 * those must be set before sending. Codes other than 1 to 5 are ignored.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.AlbumLoader;
import com.nd.cosplay.common.utils.ImageAlbum;
import com.nd.cosplay.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;

class CameraMessageHandler extends Handler{
    final CameraActivity activity;
    CameraMessageHandler(CameraActivity activity){
        super();
        this.activity = activity;
    }
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			if (AlbumLoader.folders != null && AlbumLoader.folders.size() != 0) {
				Intent intent = new Intent();
				// The two lists stay index-aligned: entry i of names and of files both describe
				// the i-th album in AlbumLoader.folders order.
				ArrayList<String> names = new ArrayList<String>();
				ArrayList<String> files = new ArrayList<String>();
				for (Iterator<ImageAlbum> i = AlbumLoader.folders.iterator(); i.hasNext();) {
					ImageAlbum album = i.next();
					StringBuilder builder = new StringBuilder();
					files.add("file://" + album.getCoverPath());
					builder.append(album.getName());
					// For example, an album named Camera holding 12 images is listed as "Camera
					// (12)".
					builder.append(" (").append(album.getImageCount()).append(")");
					names.add(builder.toString());
				}
				intent.putStringArrayListExtra("names", names);
				intent.putStringArrayListExtra("files", files);
				intent.setClass(activity, ImageFolderGridActivity.class);
				// The picker's result comes back to the activity with request code 0.
				activity.startActivityForResult(intent, 0);
				activity.overridePendingTransition(R.anim.dialog_bottom_in, R.anim.dialog_top_out);
			} else {
				AlbumLoader.showTimedDialog(activity, R.string.ndcommon_global_toast_album_busy, 2000L);
			}
		} else if (msg.what == 2) {
			ToastUtils.showToast(activity, R.string.cos_open_error);
			activity.finish();
		} else if (msg.what == 3) {
			CameraShowFaceDetectActivity.start(activity, 0, activity.pendingPath, activity.pendingMessage, 1, null);
		} else if (msg.what == 4) {
			ToastUtils.showToast(activity, R.string.cos_photo_decode_error);
		} else if (msg.what == 5) {
			CameraShowFaceDetectActivity.start(activity, 1, activity.pendingPath, activity.pendingMessage, 1, null);
		}
	}
}
